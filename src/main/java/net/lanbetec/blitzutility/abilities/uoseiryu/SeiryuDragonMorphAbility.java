/*
 * Places a large dragon morph's hitboxes along a computed body pose. On morph start, when the
 * entity's level flag f_46443_ is clear, it registers a head, a snout and 49 segment hitboxes (one
 * for segment 0, two for each of segments 1–24). Their sizes come from SeiryuPose's WIDTH/HEIGHT
 * tables, getModelScale and getGrow, and the morph component is then sent to tracking clients.
 * updatePose chooses pose blends from whether Tatsumaki, Shoryu Kaen Hakke or Bolo Breath is
 * active, then caches a root matrix and per-segment matrices keyed on the entity's f_19797_ value.
 * handlePart, getMouth, getLimb and getSegmentCenter each call updatePose first and add a
 * pose-space offset to the entity's position.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.entities.SeiryuPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import org.joml.Matrix4f;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.ability.component.SUpdateAbilityComponentPacket;

/**
 * Common base for the Seiryu dragon morphs. Computes the body pose through
 * {@link SeiryuPose} and places the head, snout and segment hitboxes along it.
 *
 * Subclasses set the model scale and head growth.
 */
public abstract class SeiryuDragonMorphAbility extends MorphAbility {

    private static final String HEAD = "head";
    private static final String SNOUT = "snout";
    /**
     * Segment part names are this prefix, an index 0–24 and a suffix _a or _b, e.g. segment_7_b;
     * handlePart parses that format back, so both must change together.
     */
    private static final String SEGMENT = "segment_";

    private final SeiryuPose pose = new SeiryuPose();
    /**
     * root and segments stay null until the first updatePose; every reader calls updatePose before
     * using them.
     */
    private Matrix4f root;
    private Matrix4f[] segments;
    private int poseTick = Integer.MIN_VALUE;

    public SeiryuDragonMorphAbility(AbilityCore<? extends SeiryuDragonMorphAbility> core) {
        // The raw cast lets the wildcard-typed core reach the superclass constructor.
        super((AbilityCore) core);

        this.continuousComponent
                .addStartEvent(this::onDragonStart)
                .addEndEvent(this::onDragonEnd);
    }

    /**
     * The forme's model scale.
     */
    public abstract float getModelScale();

    /**
     * The growth added to the size of every hitbox (doubled, before scaling).
     */
    public abstract float getGrow();

    private void onDragonStart(LivingEntity entity, IAbility ability) {
        // When f_46443_ is set, only the entity flag f_19811_ is set and no parts are created or
        // sent.
        if (entity.m_9236_().f_46443_) {
            entity.f_19811_ = true;
            return;
        }

        try {
            addParts(entity);
            // Sends the morph component, now holding the new parts, to every tracker and to the
            // entity itself.
            ModNetwork.sendToAllTrackingAndSelf(new SUpdateAbilityComponentPacket(entity, this, (AbilityComponent) this.morphComponent), entity);
        } catch (RuntimeException ex) {
            // The morph stays usable without its hitboxes
            BlitzUtilityModMain.LOGGER.error("Failed to create Seiryu hitboxes", ex);
        }
        // Runs even when part creation failed, so root and segments are ready before the first
        // placement query.
        this.updatePose(entity);
    }

    private void addParts(LivingEntity entity) {
        // Model units are divided by 16; with scale 4 this gives 0.25, so the head box is 10×0.25
        // = 2.5 wide and 8×0.25 = 2.0 high when grow is 0.
        float scale = this.getModelScale() / 16.0F;
        // With getGrow() = 1 the head becomes (10+2)×0.25 = 3.0 wide.
        float grow = this.getGrow() * 2.0F;

        this.morphComponent.addPart(HEAD, new SeiryuPart(entity, (10.0F + grow) * scale, (8.0F + grow) * scale));
        this.morphComponent.addPart(SNOUT, new SeiryuPart(entity, (8.0F + grow) * scale, (6.0F + grow) * scale));
        // 25 matches the clamp to 0–24 in getSegmentCenter and the index range handlePart parses.
        for (int i = 0; i < 25; i++) {
            float w = (SeiryuPose.WIDTH[i] + grow) * scale;
            float h = (SeiryuPose.HEIGHT[i] + grow) * scale;
            this.morphComponent.addPart(SEGMENT + i + "_a", new SeiryuPart(entity, w, h));
            // Segment 0 gets a single hitbox, the others two
            if (i > 0) {
                this.morphComponent.addPart(SEGMENT + i + "_b", new SeiryuPart(entity, w, h));
            }
        }
    }

    /**
     * Only clears f_19811_ when f_46443_ is set; no parts are removed here.
     */
    private void onDragonEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            entity.f_19811_ = false;
        }
    }

    public boolean isMorphed() {
        return this.morphComponent.isMorphed();
    }

    public SeiryuPose getPose() {
        return this.pose;
    }

    /**
     * Recomputes the pose and the segment matrices, at most once per tick.
     */
    public void updatePose(LivingEntity entity) {
        // The null check on root forces a computation on the first call, whatever poseTick holds.
        if (this.poseTick == entity.f_19797_ && this.root != null) {
            return;
        }
        this.poseTick = entity.f_19797_;

        boolean spiral = SeiryuHelper.isActive(entity, (AbilityCore) TatsumakiAbility.INSTANCE.get());
        // Spiral and outstretched may both be true and are passed as they are; coiled applies only
        // when neither is.
        boolean outstretched = SeiryuHelper.isActive(entity, (AbilityCore) ShoryuKaenHakkeAbility.INSTANCE.get())
                || SeiryuHelper.isActive(entity, (AbilityCore) BoloBreathAbility.INSTANCE.get());
        // The coiled pose is used while hovering high above the ground
        boolean coiled = !spiral && !outstretched && SeiryuPose.isHovering(entity) && SeiryuPose.isHighAboveGround(entity);
        this.pose.updateBlends(entity.f_19797_, coiled, spiral, outstretched);

        float spin = 0.0F;
        TatsumakiAbility tatsumaki = SeiryuHelper.getAbility(entity, TatsumakiAbility.INSTANCE.get());
        // spin stays 0 unless a Tatsumaki ability exists and reports isSeiryuActive.
        if (tatsumaki != null && tatsumaki.isSeiryuActive()) {
            spin = tatsumaki.getSpin();
        }

        float netHeadYaw = Mth.m_14177_(entity.m_6080_() - entity.f_20883_);

        this.pose.compute(entity.f_19797_, netHeadYaw, entity.m_146909_(), 0.0F, 0.0F, spin);
        // Order matters: compute fills the pose, root depends on it, and segments are derived from
        // root.
        this.root = this.pose.root(entity.f_20883_, this.getModelScale());
        this.segments = this.pose.segments(this.root);
    }

    /** The mouth in its current pose. */
    public Vec3 getMouth(LivingEntity entity) {
        this.updatePose(entity);
        return entity.m_20182_().m_82549_(this.pose.mouth(this.root));
    }

    /** A limb in its current pose. */
    public Vec3 getLimb(LivingEntity entity, boolean leg, boolean right) {
        this.updatePose(entity);
        return entity.m_20182_().m_82549_(this.pose.limb(this.segments, leg, right));
    }

    /** The middle of a segment in its current pose. */
    public Vec3 getSegmentCenter(LivingEntity entity, int segment) {
        this.updatePose(entity);
        // Only the array index is clamped, so segment 30 reads matrix 24 and -1 reads matrix 0.
        return entity.m_20182_().m_82549_(SeiryuPose.segmentCenter(this.segments[Mth.m_14045_(segment, 0, 24)], segment, 0.5F));
    }

    /**
     * Places a body hitbox at its position in the current pose.
     */
    public void handlePart(String name, PartEntity<?> part, IAbility ability) {
        Entity parent = part.getParent();
        // Parts whose parent isn't a LivingEntity are left where they are.
        if (!(parent instanceof LivingEntity entity)) {
            return;
        }
        this.updatePose(entity);

        Vec3 c;
        if (name.equals(HEAD)) {
            // Head and snout both use the head matrix, with different local offsets.
            c = SeiryuPose.point(this.pose.head(this.root), 0.0F, 0.13F, 3.68F);
        } else if (name.equals(SNOUT)) {
            c = SeiryuPose.point(this.pose.head(this.root), 0.0F, 2.0F, -8.0F);
        } else if (name.startsWith(SEGMENT)) {
            // "segment_12_a" yields "12_a", then ["12", "a"]: segment 12 with t = 0.25; "_b" or
            // any other suffix gives 0.75.
            String[] args = name.substring(SEGMENT.length()).split("_");
            int segment = Integer.parseInt(args[0]);
            // Segment 0 always takes the midpoint 0.5 without reading args[1].
            float t = segment == 0 ? 0.5F : args[1].equals("a") ? 0.25F : 0.75F;
            c = SeiryuPose.segmentCenter(this.segments[segment], segment, t);
        } else {
            return;
        }
        // c is relative to the entity; half of part.m_20206_() is taken off y, e.g. 1.0 for a
        // value of 2.0.
        part.m_6034_(entity.m_20185_() + c.f_82479_, entity.m_20186_() + c.f_82480_ - part.m_20206_() / 2.0F, entity.m_20189_() + c.f_82481_);
    }
}
