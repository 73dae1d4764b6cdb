// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final String name;
    public AbstractContainerMenu f_36096_;
    public FishingHook f_36083_;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public String getName() { return name; }

    public Inventory m_150109_() { return inventory; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0); }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else inventory.f_35976_.set(0, stack);
    }

    /**
     * Does nothing here, while Minecraft plays the sound at the player.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** The host's right-click with the item in a hand: Forge's RightClickItem first, then the item's use. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand))) return null;
        InteractionResultHolder<ItemStack> result = m_21120_(hand).m_41720_().m_7203_(m_9236_(), this, hand);
        m_21008_(hand, result.m_19095_().m_41619_() ? ItemStack.f_41583_ : result.m_19095_());
        return result;
    }

    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        // Left null here. Minecraft falls back to the player's own inventory menu.
        f_36096_ = null;
    }

    /**
     * Only the inventory is ticked here, while Minecraft's player tick does much more.
     */
    public void m_8119_() { inventory.m_36068_(); }

    @Override
    protected void m_7380_(CompoundTag nbt) { nbt.m_128365_("Inventory", inventory.m_36026_(new net.minecraft.nbt.ListTag())); }

    @Override
    protected void m_7378_(CompoundTag nbt) { inventory.m_36035_(nbt.m_128437_("Inventory", 10)); }
}
