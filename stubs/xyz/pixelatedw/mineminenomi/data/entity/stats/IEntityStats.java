// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Optional;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;

public interface IEntityStats {
    double getDoriki();

    void setDoriki(double doriki);

    boolean alterDoriki(double value, StatChangeSource source);

    long getBelly();

    void setBelly(long belly);

    boolean alterBelly(long value, StatChangeSource source);

    long getBounty();

    boolean alterBounty(long value, StatChangeSource source);

    double getLoyalty();

    boolean alterLoyalty(double value, StatChangeSource source);

    int getCola();

    void setCola(int cola);

    void alterCola(int value);

    int getMaxCola();

    int getTrainingPoints(TrainingPointType type);

    void alterTrainingPoints(TrainingPointType type, int value);

    void alterSpentTrainingPoints(int value);

    Optional<FightingStyle> getFightingStyle();

    void setFightingStyle(FightingStyle style);

    Optional<Race> getRace();

    void setRace(Race race);

    Optional<Faction> getFaction();

    void setFaction(Faction faction);

    boolean isBrawler();

    boolean isBlackLeg();

    boolean isDoctor();

    boolean isHuman();

    boolean isFishman();

    boolean isCyborg();

    boolean isMink();

    boolean isPirate();

    boolean isMarine();

    boolean isBandit();

    boolean isWorldGovernment();

    boolean isBountyHunter();
}
