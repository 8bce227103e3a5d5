// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class ModAnimations {
    public static final AnimationId<Animation<?, ?>> UNCONSCIOUS_YAMCHA = id("unconscious_yamcha");
    public static final AnimationId<Animation<?, ?>> POINT_RIGHT_ARM = id("point_right_arm");
    public static final AnimationId<Animation<?, ?>> POINT_ARMS = id("point_arms");
    public static final AnimationId<Animation<?, ?>> CHARGE_PUNCH = id("charge_punch");
    public static final AnimationId<Animation<?, ?>> YAW_SPIN = id("yaw_spin");
    public static final AnimationId<Animation<?, ?>> SHARK_ON_TOOTH = id("shark_on_tooth");
    public static final AnimationId<Animation<?, ?>> RYU_NO_IBUKI = id("ryu_no_ibuki");
    public static final AnimationId<Animation<?, ?>> RAISE_RIGHT_ARM = id("raise_right_arm");
    public static final AnimationId<Animation<?, ?>> POINT_WEAPON = id("point_weapon");

    private static AnimationId<Animation<?, ?>> id(String name) {
        return new AnimationId<>(ResourceLocation.fromNamespaceAndPath(ModMain.PROJECT_ID, name), Animation::new);
    }
}
