/*
 * Runs JUnit tests against a fresh server, level and two players, Steve and Alex, built before
 * every test. The mod itself is loaded only once per run, so its items, structure type and event
 * subscribers are shared across tests. Tests act as the game would: they post Forge events, call
 * item methods directly, or run commands as the console or a player. They then check max health,
 * the bonus kept in persistent data, effects, sounds, messages, loot and structure placement. The
 * tooltip helper sets the global shift state before every call, so no test depends on what another
 * left behind.
 */
package net.lanlevio.consumecraft;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.InputStreamReader;
import java.util.*;
import net.lanlevio.consumecraft.item.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.*;

class ConsumeCraftTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer steve;
    private ServerPlayer alex;

    /**
     * Players log in as Steve and then Alex, and the indexes below rely on that order.
     */
    @BeforeEach
    void start() throws Exception {
        server = Main.start("Steve", "Alex");
        level = server.overworld;
        steve = server.players.get(0);
        alex = server.players.get(1);
    }

    /**
     * Posts on the Forge bus, where Main registered the mod's FORGE-bus subscribers.
     */
    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    /**
     * Reads the stored bonus, which is 0 for a player with no such key.
     */
    private static int bonus(LivingEntity entity) {
        return entity.getPersistentData().m_128451_("consumecraft_bonus_hp");
    }

    private static List<String> strings(List<Component> components) {
        return components.stream().map(Component::getString).toList();
    }

    private static List<String> tooltip(Item item, boolean shift) {
        // shiftDown is static, so it stays as set here until the next tooltip call.
        Screen.shiftDown = shift;
        List<Component> lines = new ArrayList<>();
        // Only the line list is real; the item's tooltip code must build its lines without the
        // other arguments, which are null.
        item.m_7373_(null, null, lines, null);
        return strings(lines);
    }

    private static void eat(Level where, ServerPlayer player) {
        // Each call builds its own one-item stack, so nothing carries over between calls through
        // the stack.
        ModItems.WORLD_SHARD.get().m_5922_(new ItemStack(ModItems.WORLD_SHARD.get(), 1), where, player);
    }

    @Test
    void startFillsBothItemsAndTheStructureType() {
        // These ids come from the registered items, so they exist only if Main.start ran the
        // registrations.
        assertEquals("item.consumecraft.world_shard", ModItems.WORLD_SHARD.get().m_5671_(null));
        assertEquals("item.consumecraft.world_ruin_blade", ModItems.WORLD_RUIN_BLADE.get().m_5671_(null));
        // The registered structure type returns a non-null m_226885_, which the ruin test uses to
        // parse its JSON.
        assertNotNull(ModStructures.WORLD_SHARD.get().m_226885_());
    }

    @Test
    void eatingShardsRaisesMaxHealthOnTheServerOnly() {
        steve.m_21153_(15);
        eat(level, steve);
        eat(level, steve);
        // Two shards starting from health 15 take max health from 20 to 40 and the bonus from 0 to
        // 20, ten per shard; health ends at 17, and the function runs once per eat.
        assertEquals(40, steve.m_21233_());
        assertEquals(20, bonus(steve));
        assertEquals(17, steve.m_21223_());
        assertEquals(List.of("consumecraft:on_eat_world_shard", "consumecraft:on_eat_world_shard"), server.functionsRun);
        // On a client-side level the shard changes nothing: Alex stays at 20 and no third function
        // runs.
        eat(new Level(true), alex);
        assertEquals(20, alex.m_21233_());
        assertEquals(2, server.functionsRun.size());
    }

    @Test
    void tooltipsAndShardNameComeFromTheLangFile() {
        Item shard = ModItems.WORLD_SHARD.get();
        Item blade = ModItems.WORLD_RUIN_BLADE.get();
        assertEquals("World Shard", shard.m_7626_(null).getString());
        assertEquals(List.of("A piece of a broken world", "Eat: +5 hearts for good", "Hold §eSHIFT§r for more info"),
                tooltip(shard, false));
        // With shift held, index 2 holds the longer text where the shift hint was.
        assertEquals("It still beats.", tooltip(shard, true).get(2));
        assertEquals(List.of("Ruin of Worlds", "Wither II on hit", "Hold §eSHIFT§r for more info"), tooltip(blade, false));
        assertEquals("Forged where a world ended.", tooltip(blade, true).get(2));
    }

    @Test
    void bladeHitWithersTheTarget() {
        LivingEntity target = new LivingEntity(level);
        // The blade stores this game time, 100, as the player's last hit-effect time.
        level.gameTime = 100;
        assertTrue(((WorldRuinBlade) ModItems.WORLD_RUIN_BLADE.get()).m_7579_(null, target, steve));
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19615_, 60, 1)), target.effects);
        // The hit makes one sound, then particle bursts of 18 and 10, in that order.
        assertEquals(List.of(SoundEvents.f_215778_, List.of(ParticleTypes.f_123746_, 18),
                List.of(ParticleTypes.f_123762_, 10)), level.played);
        assertEquals(100, steve.getPersistentData().m_128454_("consumecraft_wrb_last_hit_fx"));
    }

    @Test
    void bladeSwingWhooshesAtMostOnceInEightTicks() {
        // Tick 100 plays; 107 is only 7 ticks later and is skipped; 108 is 8 after 100 and plays,
        // so there are two sounds.
        for (long tick : new long[] {100, 107, 108}) {
            level.gameTime = tick;
            ModItems.WORLD_RUIN_BLADE.get().onEntitySwing(null, steve);
        }
        assertEquals(List.of(SoundEvents.f_12317_, SoundEvents.f_12317_), level.played);
    }

    @Test
    void resetHeartsTakesTheBonusAwayForOperatorsOnly() {
        eat(level, steve);
        steve.m_21153_(30);
        List<Component> console = new ArrayList<>();
        // The console source has level 4 and no player; its feedback and failures both go into
        // console.
        CommandSourceStack source = new CommandSourceStack(server, null, 4, console::add);
        // The leading slash is stripped and the named player is reset: bonus 10 goes to 0, max
        // health 30 to 20, and health 30 is cut to 20.
        server.m_129892_().m_230957_(source, "/consumecraft resethearts Steve");
        // Without a name, the command needs the source's own player, and the console has none, so
        // it fails with that message.
        server.m_129892_().m_230957_(source, "consumecraft resethearts");
        assertEquals(List.of("Hearts reset for Steve", "A player is required to run this command here"), strings(console));
        assertEquals(0, bonus(steve));
        assertEquals(20, steve.m_21233_());
        assertEquals(20, steve.m_21223_());
        eat(level, alex);
        // Alex's own source cannot use the command yet, so the bonus of 10 stays.
        server.m_129892_().m_230957_(alex.m_20203_(), "consumecraft resethearts");
        assertEquals(10, bonus(alex));
        // At permission level 2, the same command now resets Alex's own bonus.
        alex.permissionLevel = 2;
        server.m_129892_().m_230957_(alex.m_20203_(), "consumecraft resethearts");
        assertEquals(0, bonus(alex));
        assertEquals("Hearts reset.", strings(alex.messages).get(1));
    }

    @Test
    void onlyADeathCloneCarriesTheBonus() {
        steve.getPersistentData().m_128405_("consumecraft_bonus_hp", 10);
        ServerPlayer respawned = new ServerPlayer(server, level, new GameProfile("Steve"));
        ServerPlayer returned = new ServerPlayer(server, level, new GameProfile("Steve"));
        // With wasDeath true, the stored bonus of 10 is reapplied, so the respawned player gets 20
        // + 10 = 30.
        post(new PlayerEvent.Clone(respawned, steve, true));
        // With wasDeath false, the new player keeps the base 20.
        post(new PlayerEvent.Clone(returned, steve, false));
        assertEquals(30, respawned.m_21233_());
        assertEquals(List.of("Reapplied hearts: 10"), strings(respawned.messages));
        assertEquals(20, returned.m_21233_());
    }

    @Test
    void loginReappliesTheStoredBonus() {
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile("Steve"));
        player.getPersistentData().m_128405_("consumecraft_bonus_hp", 6);
        // Login adds the stored 6 to the base 20, giving 26.
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(26, player.m_21233_());
    }

    @Test
    void pendingFlagReappliesAtTheEndOfATick() {
        eat(level, steve);
        steve.m_21153_(30);
        // The bonus is overwritten to 4 while max health is still 30, and the pending flag is set.
        steve.getPersistentData().m_128405_("consumecraft_bonus_hp", 4);
        steve.getPersistentData().m_128379_("consumecraft_apply_hp_pending", true);
        // The START phase leaves max health at 30; only END acts on the flag.
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, steve));
        assertEquals(30, steve.m_21233_());
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, steve));
        // END applies 20 + 4 = 24, health 30 is cut to the new maximum, and the flag is removed.
        assertEquals(24, steve.m_21233_());
        assertEquals(24, steve.m_21223_());
        assertFalse(steve.getPersistentData().m_128441_("consumecraft_apply_hp_pending"));
    }

    /** The vanilla drops left by a mob so tagged that joined beside a spawner at x 0, then one at x 20, and died. */
    private List<ItemEntity> dieBesideSpawners(String tag) {
        LivingEntity mob = new LivingEntity(level);
        mob.m_19880_().add(tag);
        for (int x : new int[] {0, 20}) {
            // The mob joins 2.5 blocks east of each spawner, right after that spawner is placed,
            // so the first join sees only the spawner at x 0.
            mob.x = x + 2.5;
            level.blockEntities.put(new BlockPos(x, 0, 0), new SpawnerBlockEntity());
            level.m_7967_(mob);
        }
        // One vanilla drop lets the test see whether drops are kept or moved.
        List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(level, 0, 0, 0, new ItemStack(Items.f_42419_, 1))));
        // Death is posted before drops, the order the game fires them in.
        post(new LivingDeathEvent(mob));
        post(new LivingDropsEvent(mob, drops));
        return drops;
    }

    @Test
    void bossDeathRemovesTheSpawnerItJoinedBesideAndDropsTheLoot() {
        // The boss's drop list is emptied, and its drop now lies in the world with the loot.
        assertEquals(List.of(), dieBesideSpawners("consumecraft_boss"));
        assertEquals(Blocks.f_50016_.m_49966_(), level.blocks.get(new BlockPos(0, 0, 0)));
        assertEquals(1, level.blockEntities.size());
        List<ItemStack> loot = level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).item).toList();
        // The loot comes in this order: 2 shards, the vanilla drop, then one blade that is
        // unbreakable and named.
        assertEquals(List.of(ModItems.WORLD_SHARD.get(), Items.f_42419_, ModItems.WORLD_RUIN_BLADE.get()),
                loot.stream().map(stack -> stack.item).toList());
        assertEquals(List.of(2, 1, 1), loot.stream().map(stack -> stack.count).toList());
        assertTrue(loot.get(2).tag.m_128471_("Unbreakable"));
        assertEquals("World Ruin Blade", loot.get(2).hoverName.getString());

        level.entities.clear();
        // An untagged mob keeps its one drop and no spawner is removed; x 0 is placed again and x
        // 20 is replaced, giving 2.
        assertEquals(1, dieBesideSpawners("other").size());
        assertEquals(2, level.blockEntities.size());
        assertEquals(2, level.entities.size());
    }

    @Test
    void onlyHitsFromWrgMobsStarveThePlayer() {
        LivingEntity wrg = new LivingEntity(level);
        wrg.m_19880_().add("consumecraft_wrg");
        // Only the hit whose source entity carries the tag gives an effect: 120 ticks at amplifier
        // 0, with all three flags false.
        post(new LivingHurtEvent(steve, new DamageSource(wrg)));
        post(new LivingHurtEvent(alex, new DamageSource(new LivingEntity(level))));
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19612_, 120, 0, false, false, false)), steve.effects);
        assertTrue(alex.effects.isEmpty());
    }

    @Test
    void worldShardRuinStartsFromItsPoolOnTheSurface() {
        Structure ruin = ModStructures.WORLD_SHARD.get().m_226885_().parse(JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/data/consumecraft/worldgen/structure/world_shard.json"))));
        assertSame(ModStructures.WORLD_SHARD.get(), ruin.m_213658_());
        RegistryAccess data = RegistryAccess.of(getClass().getClassLoader());
        // Chunk (2, -1) starts at block x 32, z -16; adding 8 gives the centre 40, -8, at the
        // given height 70.
        assertEquals(new Structure.GenerationStub(new BlockPos(40, 70, -8), "consumecraft:world_shard/start"),
                ruin.m_214086_(new Structure.GenerationContext(data, new ChunkPos(2, -1), 70)).get());
        // The platform class loader cannot see the template pool JSON, so the pool lookup throws.
        RegistryAccess noData = RegistryAccess.of(ClassLoader.getPlatformClassLoader());
        assertThrows(IllegalStateException.class,
                () -> ruin.m_214086_(new Structure.GenerationContext(noData, new ChunkPos(2, -1), 70)));
    }
}
