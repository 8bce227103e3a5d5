/*
 * A permanent beneficial effect built from three parts: two modifiers set in the constructor, two
 * flat +3 modifiers that m_6385_ adds under fixed UUIDs and m_6386_ clears again by the same
 * UUIDs, and a particle display that m_6742_ builds each tick on the server. The flat pair goes
 * through applyModifier, which clears the uuid before adding, while m_6386_ only clears.
 */
package net.lanbetec.blitzutility.effects;

import java.util.UUID;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.effects.BaseEffect;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * Flame Blessing — a small movement and attack speed boost plus a flat
 * +3 punch damage and +3 toughness, shown as a flame aura with a rotating
 * ring of flames around the bearer. Cannot be removed.
 */
public class FlameBlessingEffect extends BaseEffect {

    // layout of the rotating flame ring
    private static final int RING_PARTICLES = 16;
    /**
     * Horizontal distance, in blocks, of each ring flame from the bearer's position.
     */
    private static final double RING_RADIUS = 2.2D;

    public FlameBlessingEffect() {
        super(MobEffectCategory.BENEFICIAL, WyHelper.hexToRGB("#000000").getRGB());
        this.m_19472_(Attributes.f_22279_, "49647dfb-d492-4e28-8d7f-c4a2c00fa72c", 0.06D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22283_, "75a4a02b-43c4-49b0-9cf7-a00e5292a37e", 0.1D, AttributeModifier.Operation.ADDITION);
    }

    /**
     * Fixed ids tie the modifier added in m_6385_ to the one cleared in m_6386_; changing one id
     * alone breaks the removal.
     */
    private static final UUID PUNCH_DAMAGE_UUID = UUID.fromString("72747e13-0628-4046-b9f2-9832946fd6f6");
    private static final UUID TOUGHNESS_UUID = UUID.fromString("38fa77ac-e43e-4255-a902-6e3c6565eb24");

    // Flat +3 punch damage and +3 toughness, applied only where the
    // entity has those attributes.
    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // The super call comes first, so the constructor's modifiers are handled before the two
        // extra ones are added.
        super.m_6385_(entity, attributeMap, amplifier);
        applyModifier(attributeMap, ModAttributes.PUNCH_DAMAGE.get(), PUNCH_DAMAGE_UUID, "Flame Blessing Punch Damage", 3.0D);
        applyModifier(attributeMap, ModAttributes.TOUGHNESS.get(), TOUGHNESS_UUID, "Flame Blessing Toughness", 3.0D);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);
        AttributeInstance punch = attributeMap.m_22146_(ModAttributes.PUNCH_DAMAGE.get());
        // Each attribute is checked on its own, so an entity with only one of the two still has
        // that one cleared.
        if (punch != null) {
            punch.m_22120_(PUNCH_DAMAGE_UUID);
        }
        AttributeInstance toughness = attributeMap.m_22146_(ModAttributes.TOUGHNESS.get());
        if (toughness != null) {
            toughness.m_22120_(TOUGHNESS_UUID);
        }
    }

    private static void applyModifier(AttributeMap map, Attribute attribute, UUID uuid, String name, double amount) {
        AttributeInstance instance = map.m_22146_(attribute);
        if (instance != null) {
            // The uuid is cleared before the add, just as m_6386_ clears it at the end, so both
            // paths work on one id per attribute.
            instance.m_22120_(uuid);
            instance.m_22118_(new AttributeModifier(uuid, name, amount, AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Client-side calls return at once, and particles are spawned only through the
        // ServerLevel.
        if (!(entity.m_9236_() instanceof ServerLevel world)) {
            return;
        }
        RandomSource rand = world.f_46441_;

        // soft flame aura, four particles per tick around the body
        for (int i = 0; i < 4; i++) {
            // For a random draw r, the X offset is (r - 0.5) * 1.2, so r = 0.9 gives 0.48; Y is
            // 0.3 + r * 1.5, so r = 0.9 gives 1.65.
            double offsetX = (rand.m_188500_() - 0.5D) * 1.2D;
            double offsetY = 0.3D + rand.m_188500_() * 1.5D;
            double offsetZ = (rand.m_188500_() - 0.5D) * 1.2D;
            SimpleParticleData aura = new SimpleParticleData(BlitzUtilityParticles.FLAME_BLESSING.get());
            aura.setLife(12);
            aura.setSize(1.2F);
            aura.setAnimationSpeed(2);
            aura.setRotation(new Vector3f(0.0F, 0.0F, 1.0F));
            WyHelper.spawnParticles(aura, world, entity.m_20185_() + offsetX, entity.m_20186_() + offsetY, entity.m_20189_() + offsetZ);
        }

        // rotating ring of flames around the bearer, gently bobbing up and down
        double ringRotation = entity.f_19797_ * 0.15D;
        for (int i = 0; i < RING_PARTICLES; i++) {
            // Flames are spaced 2π/16 apart, which is 22.5 degrees, and the whole ring turns 0.15
            // radians per unit of f_19797_; at f_19797_ = 10, flame 0 sits at 1.5 radians.
            double angle = Math.PI * 2 * i / RING_PARTICLES + ringRotation;
            double offsetX = Math.cos(angle) * RING_RADIUS;
            double offsetZ = Math.sin(angle) * RING_RADIUS;
            // Adding ringRotation a second time makes the height wave travel around the ring, and
            // the height stays between 1.1 and 1.7 above the position.
            double offsetY = 1.4D + Math.sin(angle + ringRotation) * 0.3D;
            // The ring uses the MERA particle, with a longer life and larger size than the aura's
            // FLAME_BLESSING particle.
            SimpleParticleData ring = new SimpleParticleData(ModParticleTypes.MERA.get());
            ring.setLife(16);
            ring.setSize(1.4F);
            ring.setAnimationSpeed(2);
            ring.setRotation(new Vector3f(0.0F, 0.0F, 1.0F));
            WyHelper.spawnParticles(ring, world, entity.m_20185_() + offsetX, entity.m_20186_() + offsetY, entity.m_20189_() + offsetZ);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returns true for any duration and amplifier, so this check never skips a tick.
        return true;
    }

    @Override
    public boolean shouldUpdateClient() {
        return true;
    }

    @Override
    public boolean isRemoveable() {
        return false;
    }

}
