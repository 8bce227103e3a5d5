/*
 * A toggled summon. Using the ability triggers a continuous state whose start spawns a
 * NightmareRiftEntity built with the user and whose end removes it and starts the cooldown. The
 * rift field is the state that the three continuity events share; it is only assigned on the
 * server, so on the client it stays null. Each server tick checks the rift and ends the continuity
 * when the rift is missing or fails m_6084_(). Losing the rift therefore also leads to the
 * cooldown. getRift exposes the current rift and returns null whenever none is active.
 */
package net.lanbetec.blitzutility.abilities.ryukirin;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.entities.mobs.ryukirin.NightmareRiftEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class NightmareRiftsAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/nightmare_rifts.png");

    /**
     * The cooldown starts only when the continuity ends, not when the rift is summoned.
     */
    private static final float COOLDOWN = 500;

    public static final RegistryObject<AbilityCore<NightmareRiftsAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("nightmare_rifts", "Nightmare Rifts", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("Summons a Nightmare Rift that keeps up to 6 nightmares from another realm at your side. "
                        + "They fight whatever attacks you and whatever you attack, "
                        + "and follow the Command ability.", null)
        );
        return new AbilityCore.Builder<NightmareRiftsAbility>(id, name, AbilityCategory.DEVIL_FRUITS, NightmareRiftsAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(
                        BlitzUtilityMorphs.KIRIN_HEAVY,
                        BlitzUtilityMorphs.KIRIN_FLY,
                        BlitzUtilityMorphs.KIRIN_HEAVY_ALT))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
                .build("blitzutility");
    });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(100, this::onContinuityStart)
            .addTickEvent(100, this::onContinuityTick)
            .addEndEvent(100, this::onContinuityEnd);

    /**
     * Holds the rift spawned by the current continuity; it is null before the first start, after
     * each end and on the client side.
     */
    @Nullable
    private NightmareRiftEntity rift;

    public NightmareRiftsAbility(AbilityCore<NightmareRiftsAbility> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.addCanUseCheck(KirinHelper::requiresAnyPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        // A fresh rift is built on every start, with the user passed in, and is positioned from
        // the user's own values before it is added to the level. Any previous rift was already
        // cleared by onContinuityEnd.
        rift = new NightmareRiftEntity(entity.m_9236_(), entity);
        rift.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
        entity.m_9236_().m_7967_(rift);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        // End the continuity if the rift is gone.
        if (rift == null || !rift.m_6084_()) {
            // Stopping here runs onContinuityEnd, which clears the field and starts the cooldown,
            // so a lost rift ends the ability the same way as switching it off.
            continuousComponent.stopContinuity(entity);
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // The null check covers the client side and any end that arrives without a rift; the
        // cooldown below starts either way.
        if (rift != null) {
            rift.removeAll();
            rift = null;
        }
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    @Nullable
    public NightmareRiftEntity getRift() {
        return rift;
    }

}
