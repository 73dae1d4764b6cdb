// Stand-in for Minecraft 1.20.1.
package net.minecraft.client;

import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft implements Executor {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final SoundManager soundManager = new SoundManager();
    public LocalPlayer f_91074_;
    public Level f_91073_;
    public Screen f_91080_;
    public Level serverLevel;
    public ServerPlayer serverPlayer;

    public static Minecraft m_91087_() { return INSTANCE; }

    /** The host's start of a single-player world: a server level and player, and the client's own. */
    public ServerPlayer startWorld(String name) {
        m_91152_(null);
        serverLevel = new Level(false);
        serverPlayer = new ServerPlayer(serverLevel, name);
        serverLevel.m_7967_(serverPlayer);
        f_91073_ = new Level(true);
        f_91074_ = new LocalPlayer(f_91073_, name);
        f_91073_.m_7967_(f_91074_);
        soundManager.played.clear();
        return serverPlayer;
    }

    public SoundManager m_91106_() { return soundManager; }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    @Override
    public void execute(Runnable task) { task.run(); }

    /** One game tick: the server's player, then the client's screen. */
    public void tick() {
        if (serverPlayer != null) serverPlayer.m_8119_();
        if (f_91080_ != null) f_91080_.m_86600_();
    }

    /** The host's key press, handed to the open screen. */
    public boolean keyPress(int key) { return f_91080_ != null && f_91080_.m_7933_(key, 0, 0); }

    /** One frame of the open screen, drawn into a GuiGraphics that keeps what was drawn. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91080_ != null) f_91080_.m_88315_(graphics, mouseX, mouseY, 0);
        return graphics;
    }
}
