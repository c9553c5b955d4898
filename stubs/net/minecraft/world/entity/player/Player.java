// Stand-in for Minecraft: a player with a position, two hands and a look target set by the host.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final Level level;
    private final UUID uuid;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private Vec3 position = new Vec3(0.0, 0.0, 0.0);
    private HitResult lookTarget;

    public Player(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    /**
     * Always false, unlike Minecraft, where the spectator game mode makes it true.
     */
    public boolean isSpectator() {
        return false;
    }

    public Level level() {
        return level;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    public double distanceToSqr(Vec3 point) {
        return position.distanceToSqr(point);
    }

    /**
     * Fixed, unlike Minecraft, which reads the block interaction range attribute.
     */
    public double blockInteractionRange() {
        return 4.5;
    }

    public void setLookTarget(HitResult lookTarget) {
        this.lookTarget = lookTarget;
    }

    /** No ray is cast: the host sets what the player looks at. */
    public HitResult pick(double range, float partialTick, boolean includeFluids) {
        return lookTarget;
    }
}
