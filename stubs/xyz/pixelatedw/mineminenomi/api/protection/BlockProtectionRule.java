// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.protection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockProtectionRule {
    private final List<IReplaceRule> rules;

    private BlockProtectionRule(List<IReplaceRule> rules) {
        this.rules = List.copyOf(rules);
    }

    public boolean canReplace(Level level, BlockPos pos, BlockState state) {
        for (IReplaceRule rule : this.rules) {
            if (rule.canReplace(level, pos, state)) {
                return true;
            }
        }
        return false;
    }

    @FunctionalInterface
    public interface IReplaceRule {
        boolean canReplace(Level level, BlockPos pos, BlockState state);
    }

    public static class Builder {
        private final List<IReplaceRule> rules = new ArrayList<>();

        public Builder(BlockProtectionRule... parents) {
            for (BlockProtectionRule parent : parents) {
                this.rules.addAll(parent.rules);
            }
        }

        public Builder addReplaceRules(IReplaceRule... rules) {
            Collections.addAll(this.rules, rules);
            return this;
        }

        public BlockProtectionRule build() {
            return new BlockProtectionRule(this.rules);
        }
    }
}
