/*
 * Tracks an energy pool that starts full, refills on a fixed tick interval while the passive runs,
 * and drains one point for each point of damage taken. Both duringPassive and onDamageTaken end in
 * updatePunchModifier, which turns energy into a punch-damage modifier in whole 20-energy steps.
 * That method shares appliedBonus with onRemoved, so the attribute is only rewritten when the
 * bonus changes. addEnergy sends an update packet to a player owner, energy is saved and loaded
 * under the "energy" key, and on the client a gauge draws the current value above the ability
 * icon.
 */
package net.lanbetec.blitzutility.abilities.torinue;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.UUID;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GaugeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.init.ModResources;
import xyz.pixelatedw.mineminenomi.packets.server.ability.SUpdateAbilityNBTPacket;

public class ImperialFlamesAbility extends PassiveAbility {

    private static final double MAX_ENERGY = 100.0;
    private static final double REGEN_AMOUNT = 5.0;
    /**
     * At 20 ticks per second this is the 3 seconds given in the description, so an empty pool
     * needs 20 intervals, or 1200 ticks, to fill.
     */
    private static final int REGEN_INTERVAL = 60; // ticks

    private static final double ENERGY_PER_STEP = 20.0;
    private static final double PUNCH_PER_STEP = 2.0;
    private static final double MAX_PUNCH_BONUS = 10.0; // 5 steps * 2 per step

    /**
     * One fixed UUID lets every update and onRemoved address the same modifier entry on the punch
     * attribute.
     */
    private static final UUID PUNCH_MODIFIER_UUID = UUID.fromString("84e365be-b723-4c76-ba4f-eacbd3e83f4d");

    public static final RegistryObject<AbilityCore<ImperialFlamesAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("imperial_flames", "Imperial Flames",
                    (id, name) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                                ImmutablePair.of("The user's body is wrapped in imperial flames that grant +2 punch damage for every 20 energy " +
                                        "(up to +10). Every 10 hearts lost drains 20 energy, and the flames regenerate 5 energy every 3 seconds.", null));
                        return new AbilityCore.Builder<ImperialFlamesAbility>(id, name, AbilityCategory.DEVIL_FRUITS,
                                AbilityType.PASSIVE, ImperialFlamesAbility::new)
                                .addDescriptionLine(desc)
                                .build("blitzutility");
                    });

    private final DamageTakenComponent damageTakenComponent;

    /**
     * Starts full, so a fresh ability grants the capped +10 on its first update; loadAdditional
     * overwrites this when saved data exists.
     */
    private double energy = MAX_ENERGY;
    private int regenTicks = 0;
    /**
     * Marks that nothing has been applied yet. getPunchBonus only returns even numbers from 0 to
     * 10, so it can never equal -1 and the next update always writes the attribute.
     */
    private double appliedBonus = -1.0;

    public ImperialFlamesAbility(AbilityCore<ImperialFlamesAbility> core) {
        super(core);

        this.damageTakenComponent = new DamageTakenComponent(this)
                .addOnDamageEvent(this::onDamageTaken);

        this.addComponents(this.damageTakenComponent);

        // The gauge is only built on the client-side instance, which matches renderGauge being
        // marked client-only.
        if (super.isClientSide()) {
            GaugeComponent gaugeComponent = new GaugeComponent(this, this::renderGauge);
            this.addComponents(gaugeComponent);
        }

        this.addDuringPassiveEvent(this::duringPassive);
        this.addRemoveEvent(this::onRemoved);
    }

    private void duringPassive(LivingEntity entity) {
        // Regen and the modifier sync only run when the level's f_46443_ flag is false.
        if (entity.m_9236_().f_46443_) return;

        // Passive regen
        this.regenTicks++;
        // The counter keeps running while energy is full, so the first regen after a hit can come
        // sooner than a full interval.
        if (this.regenTicks >= REGEN_INTERVAL) {
            this.regenTicks = 0;
            if (this.energy < MAX_ENERGY) {
                this.addEnergy(entity, REGEN_AMOUNT);
            }
        }

        // Keep punch modifier in sync
        this.updatePunchModifier(entity);
    }

    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        // The !(damage > 0) form also rejects NaN as well as zero and negative damage. The damage
        // is always returned unchanged, so the hit itself is not altered.
        if (entity.m_9236_().f_46443_ || !(damage > 0)) return damage;
        // Lose 1 energy per 1 HP lost = 20 energy per 10 hearts
        this.addEnergy(entity, -damage);
        // The update runs straight away, so the bonus drops on the same hit: 100 energy minus 25
        // damage leaves 75, which is three steps and +6.
        this.updatePunchModifier(entity);
        return damage;
    }

    private void onRemoved(LivingEntity entity, PassiveAbility ability) {
        AttributeInstance punch = entity.m_21051_(ModAttributes.PUNCH_DAMAGE.get());
        if (punch != null) {
            punch.m_22120_(PUNCH_MODIFIER_UUID);
        }
        // Resetting to the sentinel makes the next update write the modifier again, even if the
        // bonus value is the same as before.
        this.appliedBonus = -1.0;
    }

    public double getPunchBonus() {
        // The int cast keeps whole steps only. For example, 59 energy gives 2 steps and +4.0, 19.9
        // gives 0 steps and +0.0, and 100 gives 5 steps, which is exactly the +10 cap.
        int steps = (int) (this.energy / ENERGY_PER_STEP);
        return Math.min(steps * PUNCH_PER_STEP, MAX_PUNCH_BONUS);
    }

    private void updatePunchModifier(LivingEntity entity) {
        double desired = this.getPunchBonus();
        // On most ticks nothing has changed, so this skips the attribute lookup entirely.
        if (desired == this.appliedBonus) return;

        AttributeInstance punch = entity.m_21051_(ModAttributes.PUNCH_DAMAGE.get());
        // appliedBonus is left as it was here, so the lookup is tried again on the next call.
        if (punch == null) return;

        // m_22120_ is called with the UUID before m_22118_ receives a new modifier with that same
        // UUID. At a zero bonus only the first call runs.
        punch.m_22120_(PUNCH_MODIFIER_UUID);
        if (desired > 0) {
            punch.m_22118_(new AttributeModifier(PUNCH_MODIFIER_UUID,
                    "Imperial Flames Punch Bonus", desired, AttributeModifier.Operation.ADDITION));
        }
        // This is recorded even when the bonus is 0, so a zero bonus is not reprocessed every
        // tick.
        this.appliedBonus = desired;
    }

    public double getEnergy() {
        return this.energy;
    }

    public void addEnergy(LivingEntity entity, double amount) {
        double old = this.energy;
        this.energy = Mth.m_14008_(this.energy + amount, 0.0, MAX_ENERGY);
        // Only a real change in value goes on to send a packet.
        if (old == this.energy) return;

        if (entity instanceof Player player) {
            // Only Player owners get the packet, and it goes to that player alone.
            ModNetwork.sendTo(new SUpdateAbilityNBTPacket(player, this), player);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private void renderGauge(Player player, GuiGraphics graphics, int posX, int posY, IAbility ability) {
        Minecraft mc = Minecraft.m_91087_();

        RenderSystem.setShaderTexture(0, ModResources.WIDGETS);
        RendererHelper.drawIcon(INSTANCE.get().getIcon(), graphics.m_280168_(), posX, posY - 38,
                0, 32, 32);

        DecimalFormat format = new DecimalFormat("#0");
        // The "#0" pattern prints whole numbers only, so 42.7 energy shows as 43.
        String text = format.format(this.energy);
        // Subtracting half the text width centres the number on posX + 15, over the 32-pixel icon
        // drawn above.
        RendererHelper.drawStringWithBorder(mc.f_91062_, graphics, text,
                posX + 15 - mc.f_91062_.m_92895_(text) / 2, posY - 25, Color.WHITE.getRGB());
    }

    @Override
    public void saveAdditional(CompoundTag nbt) {
        super.saveAdditional(nbt);
        nbt.m_128347_("energy", this.energy);
    }

    @Override
    public void loadAdditional(CompoundTag nbt) {
        super.loadAdditional(nbt);
        // A tag without "energy" starts the ability full, matching the field default.
        this.energy = nbt.m_128441_("energy") ? nbt.m_128459_("energy") : MAX_ENERGY;
    }
}
