/*
 * A touch-transmissible damage-over-time effect with a poison damage source and base damage 7.0.
 * The 20 sits in the slot where HellFlameEffect passes its FREQUENCY.
 */
package net.lanbetec.blitzutility.effects;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.effects.ITransmisibleByTouchEffect;
import xyz.pixelatedw.mineminenomi.effects.DamageOverTimeEffect;
import xyz.pixelatedw.mineminenomi.init.ModDamageSources;

public class HebiVenomEffect extends DamageOverTimeEffect implements ITransmisibleByTouchEffect {

    public HebiVenomEffect() {
        super(WyHelper.hexToRGB("#7D2E8C").getRGB(), e -> ModDamageSources.getInstance().poison(), 7.0F, 20);
        // Scaling adds the amplifier to the base, so amplifier 2 gives 7.0 + 2 = 9.0.
        this.setDamageScaling(amp -> this.getBaseDamage() + amp.intValue());
    }

    @Override
    public boolean isTransmisibleByTouch() {
        return true;
    }

}
