/*
 * Picks a target for a companion from its leader's combat memory: first the leader's latest
 * attacker, then the leader's latest victim. The timestamp of each event acted on is kept, so one
 * hit starts targeting only once, and a fresh hit can retarget. The start step hands the chosen
 * candidate to the mob before the base target goal starts.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import xyz.pixelatedw.mineminenomi.api.helpers.FactionHelper;

/**
 * While the hunter is a companion, targets whoever last hurt the recruiter, or else
 * whoever the recruiter last hurt.
 */
public class DefendLeaderGoal extends TargetGoal {

    private final BountyHunterEntity hunter;
    private LivingEntity candidate;
    /**
     * Timestamps of the attacker and victim events already used, compared against the leader's
     * current ones.
     */
    private int lastHurtBy;
    private int lastHurt;

    public DefendLeaderGoal(BountyHunterEntity hunter) {
        super(hunter, false);
        this.hunter = hunter;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (!hunter.isCompanion()) {
            return false;
        }
        ServerPlayer leader = hunter.getFollowTarget();
        if (leader == null) {
            return false;
        }
        LivingEntity attacker = leader.m_21188_();
        // The attacker is taken only for a new hurt timestamp, so the same hit isn't acted on
        // again.
        if (attacker != null && leader.m_21213_() != lastHurtBy && valid(attacker)) {
            candidate = attacker;
            lastHurtBy = leader.m_21213_();
            return true;
        }
        LivingEntity victim = leader.m_21214_();
        if (victim != null && leader.m_21215_() != lastHurt && valid(victim)) {
            candidate = victim;
            lastHurt = leader.m_21215_();
            return true;
        }
        return false;
    }

    private boolean valid(LivingEntity target) {
        // Rejects the hunter itself, dead entities, entities failing the default targeting test,
        // non-enemy factions, and companions of the same guild.
        return target != hunter
            && target.m_6084_()
            && m_26150_(target, TargetingConditions.f_26872_)
            && FactionHelper.isEnemyFactions(hunter, target)
            && !(target instanceof BountyHunterEntity other && other.isCompanion() && other.getGuildId() != null && other.getGuildId().equals(hunter.getGuildId()));
    }

    @Override
    public void m_8056_() {
        // The target is set before super's start, which picks up the mob's target.
        f_26135_.m_6710_(candidate);
        super.m_8056_();
    }
}
