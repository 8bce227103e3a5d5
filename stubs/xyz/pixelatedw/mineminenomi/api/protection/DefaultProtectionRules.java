// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.protection;

public class DefaultProtectionRules {
    public static final BlockProtectionRule AIR = new BlockProtectionRule.Builder()
            .addReplaceRules((level, pos, state) -> state.m_60795_()).build();
    public static final BlockProtectionRule CORE = new BlockProtectionRule.Builder()
            .addReplaceRules((level, pos, state) -> !state.m_60795_() && state.m_60819_().m_76178_() && isBreakable(state.m_60800_(level, pos))).build();
    public static final BlockProtectionRule CORE_FOLIAGE_ORE = new BlockProtectionRule.Builder(CORE).build();
    public static final BlockProtectionRule CORE_FOLIAGE_ORE_LIQUID = new BlockProtectionRule.Builder(CORE_FOLIAGE_ORE)
            .addReplaceRules((level, pos, state) -> !state.m_60819_().m_76178_()).build();

    private static boolean isBreakable(float destroySpeed) {
        return destroySpeed >= 0 && destroySpeed < 50;
    }
}
