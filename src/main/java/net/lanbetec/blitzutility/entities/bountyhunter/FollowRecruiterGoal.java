/*
 * Walks a companion toward its leader in the same level and teleports it when it falls far behind.
 * The start check needs a leader in the hunter's level that passes the status check, and yields to
 * an active fight while within 24 blocks. Each tick looks at the leader, and every 10th tick
 * either repaths or teleports through CompanionManager.teleportNear.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Makes a companion tether close to its recruiter.
 *
 * Starts only past {@link #START_DISTANCE} from the player, so a companion does not twitch
 * in place when standing beside them, and stops once {@link #STOP_DISTANCE} is reached so
 * it settles next to the player rather than pressing into them. Beyond
 * {@link #TELEPORT_DISTANCE} the companion teleports next to the player instead.
 */
public class FollowRecruiterGoal extends Goal {

    private static final double START_DISTANCE = 7D;
    private static final double STOP_DISTANCE = 3D;
    private static final double TELEPORT_DISTANCE = 24D;

    private final BountyHunterEntity hunter;
    private ServerPlayer leader;
    /**
     * Countdown in ticks until the next path or teleport decision.
     */
    private int recalc;

    public FollowRecruiterGoal(BountyHunterEntity hunter) {
        this.hunter = hunter;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!hunter.shouldFollowLeader()) {
            return false;
        }
        ServerPlayer leader = hunter.getFollowTarget();
        if (leader == null || leader.m_5833_() || leader.m_9236_() != hunter.m_9236_()) {
            return false;
        }
        // Don't pull the hunter out of a fight while still reasonably close to the player.
        if (hunter.m_5448_() != null && hunter.m_20280_(leader) < 24D * 24D) {
            return false;
        }
        if (hunter.m_20280_(leader) < START_DISTANCE * START_DISTANCE) {
            return false;
        }
        this.leader = leader;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // No fight check here, so once following, the hunter keeps going until within 3 blocks (9
        // squared).
        return leader != null
            && leader.m_6084_()
            && leader.m_9236_() == hunter.m_9236_()
            && hunter.shouldFollowLeader()
            && hunter.m_20280_(leader) > STOP_DISTANCE * STOP_DISTANCE;
    }

    @Override
    public void m_8056_() {
        // Starting at 0 makes the first tick count down to -1 and act at once.
        this.recalc = 0;
    }

    @Override
    public void m_8041_() {
        this.leader = null;
        // Stopping navigation on end keeps the hunter from walking on after being released.
        hunter.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (leader == null) {
            return;
        }
        hunter.m_21563_().m_24960_(leader, 10F, hunter.m_8132_());
        if (--recalc > 0) {
            return;
        }
        recalc = 10;

        // Checked only on the 10-tick cadence, so a far-behind hunter teleports within 10 ticks of
        // starting.
        if (hunter.m_20280_(leader) > TELEPORT_DISTANCE * TELEPORT_DISTANCE) {
            CompanionManager.teleportNear(hunter, leader);
            return;
        }
        hunter.m_21573_().m_5624_(leader, 1.2D);
    }

    /** Solid ground with two blocks of clearance. */
    public static boolean isSafeSpot(BountyHunterEntity hunter, BlockPos pos) {
        return hunter.m_9236_().m_8055_(pos.m_7495_()).m_280296_()
            && hunter.m_9236_().m_8055_(pos).m_60795_()
            && hunter.m_9236_().m_8055_(pos.m_7494_()).m_60795_();
    }
}
