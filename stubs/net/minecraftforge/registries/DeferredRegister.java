// Stand-in for Forge's DeferredRegister: fills its entries on RegisterEvent; items learn their id.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
    private final String namespace;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(String namespace) { this.namespace = namespace; }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String namespace) {
        return new DeferredRegister<>(namespace);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> registry, String namespace) {
        return new DeferredRegister<>(namespace);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(namespace + ":" + name, supplier);
        entries.add(object);
        return object;
    }

    public void register(IEventBus bus) { bus.register(this); }

    @SubscribeEvent
    public void fill(RegisterEvent event) {
        // Fills every entry on any RegisterEvent; Forge fills only for its own registry.
        for (RegistryObject<? extends T> object : entries) {
            object.fill();
            if (object.get() instanceof Item item) item.descriptionId = "item." + object.id.replace(':', '.');
        }
    }
}
