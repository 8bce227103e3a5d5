// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.particles.data;

import org.joml.Vector3f;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import xyz.pixelatedw.mineminenomi.api.math.EasingDirection;
import xyz.pixelatedw.mineminenomi.api.math.EasingFunction;

/**
 * The setters in this stub only store values: no getter or serializer reads them, so nothing set
 * here reaches a particle or the network.
 */
public class SimpleParticleData implements ParticleOptions {
    private final ParticleType<?> type;
    private int life;
    private float size;
    private float red = 1, green = 1, blue = 1, alpha = 1;
    private Vector3f rotation = new Vector3f();
    private float rotationSpeed;
    private double motionX, motionY, motionZ;
    private float lookYaw, lookPitch;
    private int animationSpeed;
    private boolean hasScaleDecay = true;
    private boolean hasMotionDecay = true;
    private EasingFunction function;
    private EasingDirection easeDirection;

    public SimpleParticleData(ParticleType<?> type) {
        this.type = type;
    }

    @Override
    public ParticleType<?> m_6012_() {
        return this.type;
    }

    public void setLife(int life) {
        this.life = life;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void setRotation(float x, float y, float z) {
        this.rotation = new Vector3f(x, y, z);
    }

    public void setRotation(Vector3f rotation) {
        this.rotation = rotation;
    }

    public void setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
    }

    public void setMotion(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
    }

    public void setLookVec(float yaw, float pitch) {
        this.lookYaw = yaw;
        this.lookPitch = pitch;
    }

    public void setAnimationSpeed(int animationSpeed) {
        this.animationSpeed = animationSpeed;
    }

    public void setHasScaleDecay(boolean hasScaleDecay) {
        this.hasScaleDecay = hasScaleDecay;
    }

    public void setHasMotionDecay(boolean hasMotionDecay) {
        this.hasMotionDecay = hasMotionDecay;
    }

    public void setFunction(EasingFunction function) {
        this.function = function;
    }

    public void setEaseDirection(EasingDirection easeDirection) {
        this.easeDirection = easeDirection;
    }
}
