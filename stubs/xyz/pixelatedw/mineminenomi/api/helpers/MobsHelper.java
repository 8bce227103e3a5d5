// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiHardeningAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiImbuingAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiAuraAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class MobsHelper {
    public static final Comparator<LivingEntity> ENTITY_THREAT = Comparator.comparingDouble((LivingEntity entity) -> entity.m_21233_()).reversed();
    public static final ResourceLocation[] PIRATE_TEXTURES = textures("pirate", 4);
    public static final ResourceLocation[] PIRATE_CAPTAINS_TEXTURES = textures("pirate_captain", 2);

    private static ResourceLocation[] textures(String name, int count) {
        ResourceLocation[] textures = new ResourceLocation[count];
        for (int i = 0; i < count; i++) {
            textures[i] = new ResourceLocation("mineminenomi", "textures/models/npc/" + name + (i + 1) + ".png");
        }
        return textures;
    }

    public static void addBasicNPCGoals(Mob mob) {
        mob.f_21345_.m_25352_(0, new FloatGoal(mob));
        mob.f_21345_.m_25352_(8, new LookAtPlayerGoal(mob, Player.class, 8.0F));
        mob.f_21345_.m_25352_(8, new RandomLookAroundGoal(mob));
    }

    public static List<AbilityCore<?>> getBasicHakiAbilities(Mob mob, int chance) {
        List<AbilityCore<?>> cores = new ArrayList<>();
        addWithChance(mob, cores, BusoshokuHakiHardeningAbility.INSTANCE.get(), chance);
        addWithChance(mob, cores, KenbunshokuHakiAuraAbility.INSTANCE.get(), chance);
        return cores;
    }

    public static List<AbilityCore<?>> getAdvancedHakiAbilities(Mob mob, int chance) {
        List<AbilityCore<?>> cores = new ArrayList<>();
        addWithChance(mob, cores, BusoshokuHakiImbuingAbility.INSTANCE.get(), chance);
        addWithChance(mob, cores, HaoshokuHakiAbility.INSTANCE.get(), chance);
        return cores;
    }

    private static void addWithChance(Mob mob, List<AbilityCore<?>> cores, AbilityCore<?> core, int chance) {
        if (mob.m_217043_().m_188503_(100) < chance) {
            cores.add(core);
        }
    }
}
