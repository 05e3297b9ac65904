// Stand-in for Minecraft's ExperienceOrb: awarded experience is added up on the level.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb {
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) level.experience += amount;
    }
}
