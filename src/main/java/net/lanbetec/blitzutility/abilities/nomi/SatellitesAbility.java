/*
 * Builds a satellite entity for the player in the chosen mode, or calls back the one already built
 * for that mode. SatelliteRegistryData maps each player UUID and mode to one satellite UUID, and
 * it links the three static helpers. useOn first looks the satellite up with find, and builds a
 * new one only when the player has none registered for that mode. The value useOn returns is the
 * cooldown that onUse then starts.
 */
package net.lanbetec.blitzutility.abilities.nomi;

import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.data.SatelliteRegistryData;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteEntity;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteKind;
import net.lanbetec.blitzutility.handlers.SatelliteHandler;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class SatellitesAbility extends Ability
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
            "blitzutility", "textures/abilities/satellites.png");

    /**
     * Cooldown after a successful call, loaded or remote; BUILD_COOLDOWN follows a fresh build,
     * and any failed path returns a fixed 20.
     */
    public static final float CALL_COOLDOWN = 1200F;
    public static final float BUILD_COOLDOWN = 100F;

    public static final RegistryObject<AbilityCore<SatellitesAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "satellites", "Satellites",
            (id, name) ->
    {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                new Pair[] {
                ImmutablePair.of("The user builds a satellite copy of themselves for a Netherite Ingot. Using the same mode while it exists calls it back.", null),
                ImmutablePair.of("  §aEVIL§r fights with the user's stats and wields weapons", null),
                ImmutablePair.of("  §aTHINKING§r drafts blueprints from materials in its chest", null),
                ImmutablePair.of("  §aVIOLENCE§r a giant brawler with cyborg techniques", null),
                ImmutablePair.of("  §aGREED§r eats from its chest and sleeps for the user, keeping phantoms away", null),
                ImmutablePair.of("  §aWISDOM§r crafts from its chest and fights alongside the user", null),
                ImmutablePair.of("  §aGOOD§r speeds up the user and strengthens nearby satellites", null),
                ImmutablePair.of("Right-click: sit or stand. Crouch + right-click it, then a chest or bed: set its home. Stick: take back its gear.", null) });
        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, SatellitesAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(
                        AbilityDescriptionLine.NEW_LINE,
                        CooldownComponent.getTooltip(CALL_COOLDOWN))
                .build("blitzutility");
    });

    /**
     * Holds the selected SatelliteKind, EVIL by default; getMode reads it on each use.
     */
    private final AltModeComponent<SatelliteKind> altModeComponent =
            new AltModeComponent<>(this, SatelliteKind.class, SatelliteKind.EVIL);

    public SatellitesAbility(AbilityCore<SatellitesAbility> core)
    {
        super(core);
        this.addComponents(altModeComponent);
        // The ability cannot be used unless NomiHelper.requiresNomi passes.
        this.addCanUseCheck(NomiHelper::requiresNomi);
        this.addUseEvent(this::onUse);
    }

    public SatelliteKind getMode()
    {
        return this.altModeComponent.getCurrentMode();
    }

    private void onUse(LivingEntity entity, IAbility ability)
    {
        // Any exception is logged and the ability goes on, with no cooldown started, since
        // startCooldown is never reached.
        try
        {
            // Only server players are handled; for any other entity nothing happens and no
            // cooldown starts.
            if (entity instanceof ServerPlayer player)
                this.cooldownComponent.startCooldown(player, useOn(player, getMode()));
        }
        catch (Exception e)
        {
            BlitzUtilityModMain.LOGGER.error("Satellites failed", e);
        }
    }

    /**
     * Returns the cooldown length in ticks. For example, a registered satellite found loaded gives
     * 1200, a registered one that cannot be found or queued gives 20, and a new build gives 100.
     */
    public static float useOn(ServerPlayer player, SatelliteKind kind)
    {
        SatelliteRegistryData reg = SatelliteRegistryData.get();
        UUID id = reg.get(player.m_20148_(), kind);
        if (id != null)
        {
            // A registered id exists, so the call-back path is used; find may also pull the
            // satellite into the player's dimension.
            SatelliteEntity satellite = find(player, id);
            if (satellite != null)
            {
                satellite.callTo(player);
                return CALL_COOLDOWN;
            }
            // Satellite is not loaded; try calling it remotely
            SatelliteRegistryData.Entry entry = reg.getEntry(player.m_20148_(), kind);
            if (entry != null && SatelliteHandler.queueRemoteCall(player, kind, entry))
                return CALL_COOLDOWN;
            // The registry still holds the id, so no new satellite is built; the player only gets
            // the short cooldown.
            return 20F;
        }

        boolean creative = player.m_150110_().f_35937_;
        // A negative slot means the player does not carry the build item; creative players skip
        // this requirement entirely.
        int slot = player.m_150109_().m_36030_(new ItemStack(Items.f_42418_));
        if (!creative && slot < 0)
            return 20F;

        // The item is taken only after build succeeds, so a failed spawn costs nothing but the
        // 20-tick cooldown.
        SatelliteEntity satellite = build(player, kind);
        if (satellite == null)
            return 20F;
        if (!creative)
            player.m_150109_().m_8020_(slot).m_41774_(1);
        return BUILD_COOLDOWN;
    }

    @Nullable
    public static SatelliteEntity build(ServerPlayer player, SatelliteKind kind)
    {
        // Each SatelliteKind supplies its own entity type; a null result from m_20615_ aborts the
        // build.
        EntityType<? extends SatelliteEntity> type = kind.getType().get();
        SatelliteEntity satellite = type.m_20615_(player.m_284548_());
        if (satellite == null)
            return null;

        // The look vector's vertical part is dropped and its horizontal parts scaled by 1.5, so
        // the satellite appears about 1.5 blocks ahead at the player's height, turned 180 degrees
        // to face back toward them.
        Vec3 look = player.m_20154_().m_82542_(1.5D, 0.0D, 1.5D);
        satellite.m_7678_(player.m_20185_() + look.f_82479_, player.m_20186_(),
                player.m_20189_() + look.f_82481_, player.m_146908_() + 180F, 0F);
        satellite.setOwner(player);

        // Health is filled after the entity joins the level and refreshStats runs, so it uses the
        // m_21233_ value in force at that point.
        player.m_284548_().m_7967_(satellite);
        satellite.refreshStats();
        satellite.m_21153_(satellite.m_21233_());

        // Replaces whatever id the registry held for this player and mode, making this the one the
        // next use will call.
        SatelliteRegistryData.get().put(player.m_20148_(), kind, satellite.m_20148_());

        ServerLevel level = player.m_284548_();
        level.m_5594_(null, satellite.m_20183_(),
                SoundEvents.f_11671_, SoundSource.PLAYERS, 0.8F, 1.3F);
        level.m_5594_(null, satellite.m_20183_(),
                SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 1.5F);
        // Particle spread is scaled to the satellite's own size, so larger kinds get a wider
        // cloud.
        level.m_8767_(ParticleTypes.f_175830_,
                satellite.m_20185_(), satellite.m_20186_() + satellite.m_20206_() * 0.5D, satellite.m_20189_(),
                30, satellite.m_20205_() * 0.6D, satellite.m_20206_() * 0.5D, satellite.m_20205_() * 0.6D, 0.15D);
        level.m_8767_(ParticleTypes.f_123810_,
                satellite.m_20185_(), satellite.m_20186_() + satellite.m_20206_(), satellite.m_20189_(),
                12, 0.3D, 0.3D, 0.3D, 0.03D);
        return satellite;
    }

    @Nullable
    public static SatelliteEntity find(Player player, UUID id)
    {
        // Non-server players always get null, since the search needs the server's level list.
        if (!(player instanceof ServerPlayer sp))
            return null;
        // Every server level is searched, so a satellite loaded in any dimension is found; a dead
        // one is skipped and the search goes on.
        for (ServerLevel level : sp.f_8924_.m_129785_())
        {
            Entity e = level.m_8791_(id);
            if (e instanceof SatelliteEntity se && se.m_6084_())
            {
                // Bring the satellite into the player's dimension
                if (level != sp.m_284548_())
                    e = se.m_5489_(sp.m_284548_());
                return e instanceof SatelliteEntity moved ? moved : null;
            }
        }
        return null;
    }
}
