package net.lanbetec.blitzutility.abilities.uoseiryu;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Shared pose maths for the serpent body. One chained calculation drives the whole body, and each
 * part's transform is composed from the spine.
 *
 * <p>This is a plain object, not a geo model: callers advance the animated values via
 * {@link #compute}, then build the per-part matrices from them.
 */
public class SeiryuPose {

   /**
    * Sizes every per-segment array below; ARM_SEGMENT and LEG_SEGMENT must stay below it.
    */
   public static final int SEGMENTS = 25;
   public static final float FLY_SCALE = 4F;
   public static final float KAEN_DAIKO_SCALE = 13.0F;
   public static final float KAEN_DAIKO_GROW = 3.5F;
   public static final float COIL_HEIGHT = 20.0F;

   /* Per-segment geometry: offsets from the previous segment, box length/start, width and height. */
   public static final float[] OFFSET_Y = new float[SEGMENTS];
   public static final float[] OFFSET_Z = new float[SEGMENTS];
   public static final float[] LENGTH = new float[SEGMENTS];
   public static final float[] START = new float[SEGMENTS];
   public static final float[] WIDTH = new float[SEGMENTS];
   public static final float[] HEIGHT = new float[SEGMENTS];
   static {
      for(int i = 0; i < SEGMENTS; i++) {
         // From segment 2 on, each Z offset equals the previous segment's LENGTH: 25 through
         // segment 11, then 22. Each joint therefore sits at the far end of the box in front of
         // it.
         OFFSET_Z[i] = (i <= 1) ? 0.0F : ((i <= 11) ? 25.0F : 22.0F);
         LENGTH[i] = (i == 0) ? 10.0F : ((i <= 10) ? 25.0F : 22.0F);
         // Only segment 0 starts behind its joint. Its 10 px box spans -9..1, and every other box
         // starts at its joint.
         START[i] = (i == 0) ? -9.0F : 0.0F;
         WIDTH[i] = (i == 0) ? 14.0F : ((i <= 10) ? 15.0F : ((i <= 18) ? 14.0F : 12.0F));
         HEIGHT[i] = (i == 0) ? 11.0F : ((i <= 10) ? 13.0F : ((i <= 18) ? 11.0F : 9.0F));
      }
      // The -1 and +1 cancel, so the chain from segment 11 on returns to its original height.
      OFFSET_Y[9] = -1.0F;   // belly bulge
      OFFSET_Y[10] = 1.0F;   // belly bulge
   }

   /** Fixed anatomical anchors, all in model space. */
   public static final Vector3f BODY_ORIGIN = new Vector3f(0.0F, 9.0F + 4.5F, 15.0F);
   public static final Vector3f HEAD_ORIGIN = new Vector3f(0.0F, 13.8659F, -2.6791F);

   /** The muzzle tip in head-local space. */
   public static final Vector3f MOUTH = new Vector3f(0.0F, 4.0F, -15.5F);

   /** Limb anchors, in model pixels. {@link #ARM_SEGMENT}/{@link #LEG_SEGMENT} index the chain. */
   public static final Vector3f RIGHT_ARM = new Vector3f(-7.4368F, 3.9138F, 11.0F);
   public static final Vector3f LEFT_ARM = new Vector3f(7.4368F, 3.9138F, 11.0F);
   public static final Vector3f RIGHT_LEG = new Vector3f(-6.4368F, 0.9138F, 13.0F);
   public static final Vector3f LEFT_LEG = new Vector3f(6.4368F, 0.9138F, 13.0F);
   public static final int ARM_SEGMENT = 3;
   public static final int LEG_SEGMENT = 13;

   // ===== Animated output — written by compute(), then read while building matrices.
   public final float[] yRot = new float[SEGMENTS];
   public final float[] xRot = new float[SEGMENTS];
   public final float[] zRot = new float[SEGMENTS];
   public float bodyY;
   public float bodyXRot;
   public float headYaw;
   public float headPitch;
   public float headLift;
   /** Jaw opening. */
   public float jaw;
   /** Whole-body yaw applied after the root transform. */
   public float spin;
   public float armSwing;
   public float armSpread;
   public float legSwing;
   private float coil;
   private float twist;
   private float straight;
   /**
    * NaN marks that no blend update has run yet.
    */
   private float lastAge = Float.NaN;

   /**
    * Advances the three pose blends toward their targets, scaled by the elapsed age so the easing
    * is frame-rate independent.
    */
   public void updateBlends(float age, boolean wantsCoil, boolean wantsTwist, boolean wantsStraight) {
      // The first call counts as 20 ticks. Every step factor below then caps at 1 (20 × 0.08 =
      // 1.6), so the blends jump straight to their targets.
      float renderTicks = Float.isNaN(this.lastAge) ? 20.0F : Mth.m_14036_(age - this.lastAge, 0.0F, 20.0F);
      this.lastAge = age;
      // The rates per tick are coil 0.08, twist 0.15 and straight 0.2. The cap at 1 keeps a long
      // gap from overshooting the target.
      float stepCoil = Math.min(1.0F, renderTicks * 0.08F);
      this.coil += ((wantsCoil ? 1.0F : 0.0F) - this.coil)
         * stepCoil;
      this.twist += ((wantsTwist ? 1.0F : 0.0F) - this.twist)
         * Math.min(1.0F, renderTicks * 0.15F);
      this.straight += ((wantsStraight ? 1.0F : 0.0F) - this.straight)
         * Math.min(1.0F, renderTicks * 0.2F);
   }

   /** Eased 0..1 value of the coil blend. */
   public float getCoil() {
      return this.coil;
   }

   /** Eased 0..1 value of the twist blend. */
   public float getTwist() {
      return this.twist;
   }

   /**
    * One chained pass for the whole serpent: a travelling wave down the segments, damped by the
    * straight/coil/twist blends, plus head, jaw and limb values.
    */
   public void compute(float age, float yawDeg, float pitchDeg, float mouthOpen, float lunge, float blastSpin) {
      float swim = age * 0.08F;
      float undulate = age * 0.04F;
      // The weights sum past 1, so with several blends active the amplitude floors at 0 instead of
      // inverting. Straight alone at 1 leaves 0.15.
      float wave = Math.max(0.0F, 1.0F - this.straight * 0.85F - this.coil * 0.55F - this.twist * 0.75F);

      // Calm, long body-wave.
      float heave = Mth.m_14031_(undulate) * 0.04F;
      this.bodyY = heave * 1.5F;
      this.bodyXRot = heave * 0.6F;

      for(int i = 0; i < SEGMENTS; i++) {
         // A lag of 0.6 rad per segment makes the wave travel from head to tail. Across 24 steps
         // that is 14.4 rad, about 2.3 wavelengths.
         float phase = swim - i * 0.6F;
         float yOut = Mth.m_14031_(phase) * 0.18F * wave;
         float xOut = Mth.m_14089_(phase) * 0.08F * wave;
         float zOut = 0.0F;
         // Segment 0 is left out of coil and twist, so it carries only the wave that the head
         // mixes in below.
         if(this.coil > 0.0F && i >= 1) {
            float coilFlutter = Mth.m_14031_(undulate - i * 0.4F) * 0.05F;
            if(i <= 3) {
               // The first segments pitch while the rest of the body curls.
               xOut -= this.coil * 0.33F;
            } else {
               yOut += this.coil * (0.34F + coilFlutter);
               xOut += this.coil * 0.055F;
               zOut += this.coil * 0.08F;
            }
         }
         if(this.twist > 0.0F && i >= 1) {
            yOut += this.twist * 0.42F;
            xOut -= this.twist * 0.055F;
            zOut -= this.twist * 0.18F;
         }

         this.yRot[i] = yOut;
         this.xRot[i] = xOut;
         this.zRot[i] = zOut;
      }

      /* The head mixes the look direction with the front segment's rotation, plus the lunge. */
      headYaw = yawDeg * (float)(Math.PI / 180.0) * 0.6F + this.yRot[0] * 0.6F;
      headPitch = pitchDeg * (float)(Math.PI / 180.0) * 0.4F + this.xRot[0] * 0.5F + lunge * 0.35F;
      this.headLift = -this.coil * 1.5F;

      // With mouthOpen at 0, the idle motion keeps the jaw between 0 and 0.05. Any larger
      // mouthOpen overrides it.
      this.jaw = Math.max(mouthOpen, -Mth.m_14031_(age * 0.06F) / 20.0F);
      this.spin = blastSpin;

      this.armSwing = Mth.m_14089_(swim * 1.4F) * 0.25F;
      this.armSpread = Mth.m_14031_(swim) * 0.12F;
      // Legs swing in phase with the arms at 80% of their amplitude.
      this.legSwing = this.armSwing * 0.8F;
   }

   /**
    * The fixed part of the model->world transform: the body yaw turn, the model scale, a small drop
    * and the pixel-to-block conversion.
    */
   public static Matrix4f modelToWorld(float bodyYawDeg, float modelScale) {
      // The translate runs after the model scale and before the 1/16 pixel scale. It therefore
      // moves 1.501 × modelScale blocks, with the Y sign flipped by the negative scale.
      return new Matrix4f()
         .rotateY((180.0F - bodyYawDeg) * (float)(Math.PI / 180.0))
         .scale(-modelScale, -modelScale, modelScale)
         .translate(0.0F, -1.501F, 0.0F)
         .scale(0.0625F);
   }

   /** The model-to-world transform followed by the current spin. */
   public Matrix4f root(float bodyYawDeg, float modelScale) {
      // Spin is post-multiplied, so it turns the model about its own vertical axis after scaling.
      return modelToWorld(bodyYawDeg, modelScale).rotateY(this.spin);
   }

   /** The root advanced to the head and rotated by the head's yaw and pitch. */
   public Matrix4f head(Matrix4f root) {
      // JOML matrix operations modify the receiver, so root is copied to leave the caller's matrix
      // untouched.
      return new Matrix4f(root)
         .translate(HEAD_ORIGIN.x, HEAD_ORIGIN.y + this.headLift, HEAD_ORIGIN.z)
         .rotateZYX(0.0F, this.headYaw, this.headPitch);
   }

   /**
    * Every segment's world matrix from one root. Each joins the one in front of it by its offset
    * plus its own rotation.
    */
   public Matrix4f[] segments(Matrix4f root) {
      Matrix4f[] out = new Matrix4f[SEGMENTS];
      // Each segment gets a fresh copy, so later segments never alter earlier entries in out.
      Matrix4f current = new Matrix4f(root)
         .translate(BODY_ORIGIN.x, BODY_ORIGIN.y + this.bodyY, BODY_ORIGIN.z)
         .rotateZYX(0.0F, 0.0F, this.bodyXRot);
      for(int i = 0; i < SEGMENTS; i++) {
         current = new Matrix4f(current)
            .translate(0.0F, OFFSET_Y[i], OFFSET_Z[i])
            .rotateZYX(this.zRot[i], this.yRot[i], this.xRot[i]);
         out[i] = current;
      }
      return out;
   }

   /** A model-space point carried by {@code matrix}, as a world vector. */
   public static Vec3 point(Matrix4f matrix, float x, float y, float z) {
      Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
      return new Vec3((double)p.x, (double)p.y, (double)p.z);
   }

   /** A point on a segment's centre line, at {@code fraction} of its length. */
   public static Vec3 segmentCenter(Matrix4f segment, int index, float fraction) {
      // A fraction of 0 gives the box start and 1 gives its end. For segment 0, a fraction of 0.5
      // gives z = -9 + 5 = -4.
      return point(segment, 0.0F, 0.0F, START[index] + LENGTH[index] * fraction);
   }

   public Vec3 mouth(Matrix4f root) {
      return point(head(root), MOUTH.x, MOUTH.y, MOUTH.z);
   }

   /** A limb's tip in world space. */
   public Vec3 limb(Matrix4f[] segments, boolean leg, boolean right) {
      Vector3f anchor = leg ? (right ? RIGHT_LEG : LEFT_LEG) : (right ? RIGHT_ARM : LEFT_ARM);
      // s mirrors rotations and tip offsets between sides. The anchors already carry their own
      // sign.
      float s = right ? -1.0F : 1.0F;
      Matrix4f m = new Matrix4f(segments[leg ? LEG_SEGMENT : ARM_SEGMENT]).translate(anchor);
      if(leg) {
         m.rotateZYX(0.0F, 0.0F, s * this.legSwing)
            .rotateZYX(s * 0.3054F, -s * 0.2182F, 1.6581F);
      } else {
         m.rotateZYX(-s * this.armSpread, 0.0F, -s * this.armSwing)
            .rotateZYX(s * 0.3054F, -s * 0.2182F, 0.0F);
      }
      // These fixed offsets walk from the joint to the limb tip. The tip is the transformed
      // origin.
      m.translate(s * 6.0632F, 0.0862F, 0.0F)
         .translate(s * 7.5F, 1.0F, -1.0F)
         .rotateZYX(0.0F, -s * 0.3054F, 0.7854F)
         .translate(s * 1.5F, 0.0F, -15.0F);
      return point(m, 0.0F, 0.0F, 0.0F);
   }

   /** At least twenty blocks above the motion-blocking heightmap at the entity's column. */
   public static boolean isHighAboveGround(LivingEntity player) {
      int ground = player.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, Mth.m_14107_(player.m_20185_()), Mth.m_14107_(player.m_20189_()));
      // The test is inclusive, so exactly twenty blocks counts as high.
      return player.m_20186_() - (double)ground >= 20.0;
   }

   /** Almost no horizontal motion and only slight vertical motion. */
   public static boolean isHovering(LivingEntity player) {
      Vec3 motion = player.m_20184_();
      // A horizontal speed squared under 0.01 means under 0.1 blocks per tick.
      return motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ < 0.01 && Math.abs(motion.f_82480_) < 0.25;
   }
}
