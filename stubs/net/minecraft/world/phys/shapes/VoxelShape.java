// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

/**
 * A plain list of boxes, where the game's shape is an abstract voxel grid.
 */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() {
        return this.boxes.isEmpty();
    }

    public VoxelShape m_83216_(double dx, double dy, double dz) {
        List<AABB> moved = new ArrayList<>();
        for (AABB box : this.boxes) {
            moved.add(new AABB(box.f_82288_ + dx, box.f_82289_ + dy, box.f_82290_ + dz, box.f_82291_ + dx, box.f_82292_ + dy, box.f_82293_ + dz));
        }
        return new VoxelShape(moved);
    }

    public List<AABB> m_83299_() {
        return this.boxes;
    }
}
