// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_215778_ = new SoundEvent();
    public static final SoundEvent f_12317_ = new SoundEvent();
}
