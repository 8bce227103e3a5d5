// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.api.events.stats.DorikiEvent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModRaces;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;

public class EntityStatsBase implements IEntityStats {
    private static final int BASE_MAX_COLA = 100;

    private final LivingEntity owner;
    private double doriki;
    private long belly;
    private long bounty;
    private double loyalty;
    private int cola;
    private int ultraCola;
    private int spentTrainingPoints;
    private final Map<TrainingPointType, Integer> trainingPoints = new EnumMap<>(TrainingPointType.class);
    private FightingStyle fightingStyle;
    private Race race;
    private Faction faction;

    public EntityStatsBase(LivingEntity owner) {
        this.owner = owner;
    }

    /** The stats as the base mod saves them with the entity and syncs them to its client. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("doriki", this.doriki);
        tag.m_128356_("belly", this.belly);
        tag.m_128356_("bounty", this.bounty);
        tag.m_128347_("loyalty", this.loyalty);
        tag.m_128405_("cola", this.cola);
        tag.m_128405_("ultraCola", this.ultraCola);
        tag.m_128405_("spentTrainingPoints", this.spentTrainingPoints);
        this.trainingPoints.forEach((type, points) -> tag.m_128405_("trainingPoints_" + type.name(), points));
        saveId(tag, "fightingStyle", ModRegistries.Keys.FIGHTING_STYLES, this.fightingStyle);
        saveId(tag, "race", ModRegistries.Keys.RACES, this.race);
        saveId(tag, "faction", ModRegistries.Keys.FACTIONS, this.faction);
        return tag;
    }

    public void load(CompoundTag tag) {
        this.doriki = tag.m_128459_("doriki");
        this.belly = tag.m_128454_("belly");
        this.bounty = tag.m_128454_("bounty");
        this.loyalty = tag.m_128459_("loyalty");
        this.cola = tag.m_128451_("cola");
        this.ultraCola = tag.m_128451_("ultraCola");
        this.spentTrainingPoints = tag.m_128451_("spentTrainingPoints");
        for (TrainingPointType type : TrainingPointType.values()) {
            if (tag.m_128441_("trainingPoints_" + type.name())) {
                this.trainingPoints.put(type, tag.m_128451_("trainingPoints_" + type.name()));
            }
        }
        this.fightingStyle = loadId(tag, "fightingStyle", ModRegistries.Keys.FIGHTING_STYLES);
        this.race = loadId(tag, "race", ModRegistries.Keys.RACES);
        this.faction = loadId(tag, "faction", ModRegistries.Keys.FACTIONS);
    }

    private static <T> void saveId(CompoundTag tag, String key, ResourceKey<Registry<T>> registry, T value) {
        ResourceLocation id = value == null ? null : ForgeRegistry.get(registry).getKey(value);
        if (id != null) {
            tag.m_128359_(key, id.toString());
        }
    }

    private static <T> T loadId(CompoundTag tag, String key, ResourceKey<Registry<T>> registry) {
        return tag.m_128441_(key) ? ForgeRegistry.get(registry).getValue(new ResourceLocation(tag.m_128461_(key))) : null;
    }

    @Override
    public double getDoriki() {
        return this.doriki;
    }

    @Override
    public void setDoriki(double doriki) {
        this.doriki = doriki;
    }

    @Override
    public boolean alterDoriki(double value, StatChangeSource source) {
        DorikiEvent.Pre event = new DorikiEvent.Pre(this.owner, value, source);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        this.doriki = Math.max(0, this.doriki + event.getDoriki());
        return true;
    }

    @Override
    public long getBelly() {
        return this.belly;
    }

    @Override
    public void setBelly(long belly) {
        this.belly = belly;
    }

    @Override
    public boolean alterBelly(long value, StatChangeSource source) {
        this.belly = Math.max(0, this.belly + value);
        return true;
    }

    @Override
    public long getBounty() {
        return this.bounty;
    }

    @Override
    public boolean alterBounty(long value, StatChangeSource source) {
        this.bounty = Math.max(0, this.bounty + value);
        return true;
    }

    @Override
    public double getLoyalty() {
        return this.loyalty;
    }

    @Override
    public boolean alterLoyalty(double value, StatChangeSource source) {
        this.loyalty = Math.max(0, this.loyalty + value);
        return true;
    }

    @Override
    public int getCola() {
        return this.cola;
    }

    @Override
    public void setCola(int cola) {
        this.cola = cola;
    }

    @Override
    public void alterCola(int value) {
        this.cola = Math.max(0, Math.min(this.getMaxCola(), this.cola + value));
    }

    @Override
    public int getMaxCola() {
        return BASE_MAX_COLA + this.ultraCola * 20;
    }

    @Override
    public int getTrainingPoints(TrainingPointType type) {
        return this.trainingPoints.getOrDefault(type, 0);
    }

    @Override
    public void alterTrainingPoints(TrainingPointType type, int value) {
        this.trainingPoints.put(type, Math.max(0, Math.min(AbilityHelper.getTrainingPointsLimit(this.owner), this.getTrainingPoints(type) + value)));
    }

    @Override
    public void alterSpentTrainingPoints(int value) {
        this.spentTrainingPoints = Math.max(0, Math.min(AbilityHelper.getTrainingPointsLimit(this.owner), this.spentTrainingPoints + value));
    }

    @Override
    public Optional<FightingStyle> getFightingStyle() {
        return Optional.ofNullable(this.fightingStyle);
    }

    @Override
    public void setFightingStyle(FightingStyle style) {
        this.fightingStyle = style;
    }

    @Override
    public Optional<Race> getRace() {
        return Optional.ofNullable(this.race);
    }

    @Override
    public void setRace(Race race) {
        this.race = race;
    }

    @Override
    public Optional<Faction> getFaction() {
        return Optional.ofNullable(this.faction);
    }

    @Override
    public void setFaction(Faction faction) {
        this.faction = faction;
    }

    private static <T> boolean is(T value, Supplier<? extends T> expected) {
        return value != null && value == expected.get();
    }

    @Override
    public boolean isBrawler() {
        return is(this.fightingStyle, ModFightingStyles.BRAWLER);
    }

    @Override
    public boolean isBlackLeg() {
        return is(this.fightingStyle, ModFightingStyles.BLACK_LEG);
    }

    @Override
    public boolean isDoctor() {
        return is(this.fightingStyle, ModFightingStyles.DOCTOR);
    }

    @Override
    public boolean isHuman() {
        return is(this.race, ModRaces.HUMAN);
    }

    @Override
    public boolean isFishman() {
        return is(this.race, ModRaces.FISHMAN);
    }

    @Override
    public boolean isCyborg() {
        return is(this.race, ModRaces.CYBORG);
    }

    @Override
    public boolean isMink() {
        return is(this.race, ModRaces.MINK);
    }

    @Override
    public boolean isPirate() {
        return is(this.faction, ModFactions.PIRATE);
    }

    @Override
    public boolean isMarine() {
        return is(this.faction, ModFactions.MARINE);
    }

    @Override
    public boolean isBandit() {
        return is(this.faction, ModFactions.BANDIT);
    }

    @Override
    public boolean isWorldGovernment() {
        return is(this.faction, ModFactions.WORLD_GOVERNMENT);
    }

    @Override
    public boolean isBountyHunter() {
        return is(this.faction, ModFactions.BOUNTY_HUNTER);
    }
}
