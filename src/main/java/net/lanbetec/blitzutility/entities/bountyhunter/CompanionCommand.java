/*
 * Lets CommandAbility give commands to a companion bounty hunter, and tracks the current command,
 * who sent it and when. Creating it registers the command goals on the hunter straight away.
 * Whether a sender may command is decided by CompanionManager. A command holds only while the
 * hunter is a companion. Until the first command the state is IDLE, with time 0 and a null sender.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;

/** Minimal ICommandReceiver for a companion hunter, so CommandAbility can give it commands. */
public class CompanionCommand implements ICommandReceiver {
    private final BountyHunterEntity owner;
    private long lastCommandTime;
    private LivingEntity lastCommandSender;
    private NPCCommand currentCommand = NPCCommand.IDLE;

    public CompanionCommand(BountyHunterEntity owner) {
        this.owner = owner;
        CommandAbility.addCommandGoals(owner, this);
    }

    @Override
    public boolean canReceiveCommandFrom(LivingEntity sender) {
        return CompanionManager.canCommand(this.owner, sender);
    }

    @Override
    public void setCurrentCommand(@Nullable LivingEntity owner, NPCCommand command) {
        // The parameter named owner is the sender and shadows the field. this.owner is always the
        // hunter, whose world time stamps the command.
        this.lastCommandTime = this.owner.m_9236_().m_46467_();
        this.lastCommandSender = owner;
        this.currentCommand = command;
    }

    @Override
    public boolean canMaintainCommand() {
        // Commands stop holding once the hunter stops being a companion.
        return this.owner.isCompanion();
    }

    @Override
    public NPCCommand getCurrentCommand() {
        return this.currentCommand;
    }

    public long getLastCommandTime() {
        return this.lastCommandTime;
    }

    @Nullable
    public LivingEntity getLastCommandSender() {
        return this.lastCommandSender;
    }
}
