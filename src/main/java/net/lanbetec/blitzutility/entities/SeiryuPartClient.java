/*
 * A client-only check of whether an entity is the local player, reached through DistExecutor so
 * that server code need not load the client game class.
 */
package net.lanbetec.blitzutility.entities;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(value = Dist.CLIENT)
public class SeiryuPartClient {
	/**
	 * A null parent gives false; otherwise the result depends on identity with the client's
	 * f_91074_ field.
	 */
	public static boolean isLocalParent(@Nullable Entity parent) {
		return parent != null && parent == Minecraft.m_91087_().f_91074_;
	}

}
