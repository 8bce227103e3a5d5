// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

/** Each use switches the command between STAY and IDLE and gives it to every receiver nearby that takes commands from the user. */
public class CommandAbility extends Ability {
    public static final RegistryObject<AbilityCore<CommandAbility>> INSTANCE = ModAbilities.ABILITIES.register("command",
            () -> new AbilityCore.Builder<>("command", "Command", AbilityCategory.FACTION, CommandAbility::new).build(ModMain.PROJECT_ID));
    private static final double RANGE = 20.0D;

    private NPCCommand command = NPCCommand.IDLE;

    public CommandAbility(AbilityCore<CommandAbility> core) {
        super(core);
        this.addUseEvent(this::giveCommand);
    }

    private void giveCommand(LivingEntity user, IAbility ability) {
        this.command = this.command == NPCCommand.IDLE ? NPCCommand.STAY : NPCCommand.IDLE;
        for (LivingEntity entity : user.m_9236_().m_6443_(LivingEntity.class, user.m_20191_().m_82400_(RANGE), entity -> entity != user)) {
            CommandReceiverCapability.get(entity).resolve().ifPresent(receiver -> {
                if (receiver.canReceiveCommandFrom(user)) {
                    receiver.setCurrentCommand(user, this.command);
                }
            });
        }
    }

    /** The receiver's mob holds its ground while told to STAY; a command it can no longer keep falls back to IDLE. */
    public static void addCommandGoals(Mob entity, ICommandReceiver receiver) {
        entity.f_21345_.m_25352_(0, new Goal() {
            {
                this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
            }

            @Override
            public boolean m_8036_() {
                if (receiver.getCurrentCommand() != NPCCommand.IDLE && !receiver.canMaintainCommand()) {
                    receiver.setCurrentCommand(null, NPCCommand.IDLE);
                }
                return receiver.getCurrentCommand() == NPCCommand.STAY;
            }

            @Override
            public void m_8037_() {
                entity.m_21573_().m_26573_();
            }
        });
    }
}
