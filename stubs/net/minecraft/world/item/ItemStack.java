// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public final Item item;
    public int count;
    public CompoundTag tag;
    public Component hoverName;

    public ItemStack(ItemLike item, int count) {
        // A cast, so only an Item works here, whereas Minecraft converts any ItemLike to its item.
        this.item = (Item) item;
        this.count = count;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41714_(Component name) {
        hoverName = name;
        return this;
    }
}
