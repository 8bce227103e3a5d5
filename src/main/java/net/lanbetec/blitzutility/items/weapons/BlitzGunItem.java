/*
 * Gun item that keeps the fruit mod's gun behaviour and adds its own firing sound. On release it
 * records whether the player was already on cooldown and lets the parent handle the shot. It then
 * plays the supplied sound on the server only when a cooldown has newly started.
 */
package net.lanbetec.blitzutility.items.weapons;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.items.weapons.ModGunItem;

public class BlitzGunItem extends ModGunItem
{
    /**
     * Held as a supplier and resolved each time a shot plays, not in the constructor.
     */
    private final Supplier<SoundEvent> shootSound;

    public BlitzGunItem(int maxDamage, Supplier<SoundEvent> shootSound)
    {
        super(maxDamage);
        this.shootSound = shootSound;
    }

    @Override
    public void m_5551_(ItemStack itemStack, Level level, LivingEntity living, int timeLeft)
    {
        // A non-player counts as not on cooldown here and also fails the later player check, so it
        // never gets the sound.
        boolean wasOnCooldown = living instanceof Player player && player.m_36335_().m_41519_(this);
        super.m_5551_(itemStack, level, living, timeLeft);

        // A shot went off only if this release put the gun on cooldown
        if (!level.f_46443_ && !wasOnCooldown && living instanceof Player player && player.m_36335_().m_41519_(this))
        {
            // Volume 2.0 and a pitch from 0.75 up to just under 1.0, since a random float in [0,
            // 1) divided by 4 adds less than 0.25.
            level.m_5594_(null, living.m_20183_(), this.shootSound.get(), SoundSource.PLAYERS,
                    2.0F, 0.75F + living.m_217043_().m_188501_() / 4.0F);
        }
    }
}
