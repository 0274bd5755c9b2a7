/*
 * Built by Forge when it loads the consumecraft mod; it takes the mod event bus and passes it
 * first to ModItems.register, then to ModStructures.register.
 */
package net.lanlevio.consumecraft;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.lanlevio.consumecraft.item.ModItems;

@Mod("consumecraft")
public class ConsumeCraft {

    public ConsumeCraft() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(bus);
        ModStructures.register(bus);
    }
}
