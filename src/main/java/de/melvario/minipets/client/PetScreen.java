/*
 * Client screen that shows one pet's stats, XP progress, abilities and special power, and sends
 * rename, sit and collect actions for it. The payload in info is the only state the panel reads.
 * init places the widgets relative to a centred 330×200 panel. extractRenderState redraws
 * everything else from info on each frame. update swaps in fresh server data and relabels the
 * buttons without rebuilding the widgets, so text already typed in the name box stays. Every
 * action carries the pet's entity id, and the screen changes only when the server replies.
 */
package de.melvario.minipets.client;

import de.melvario.minipets.MiniPets;
import de.melvario.minipets.network.PetActionPayload;
import de.melvario.minipets.network.PetInfoPayload;
import de.melvario.minipets.pet.PetAbility;
import de.melvario.minipets.pet.PetData;
import de.melvario.minipets.pet.PetKind;

import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class PetScreen extends Screen {

	/**
	 * Panel width, panel height, header height and inner padding in GUI pixels; all widget and
	 * text positions are offsets from left/top.
	 */
	private static final int W = 330, H = 200, HEADER = 32, PAD = 10;

	// colour palette
	private static final int C_PANEL = 0xF0101A14;
	private static final int C_BORDER_TOP = 0xFF6FD08C;
	private static final int C_BORDER_BOTTOM = 0xFF2F7A48;
	private static final int C_HEADER_TOP = 0xFF24563A;
	private static final int C_HEADER_BOTTOM = 0xFF163523;
	private static final int C_TEXT = 0xFFEFFFF3;
	private static final int C_DIM = 0xFF86A391;
	private static final int C_GOLD = 0xFFFFC857;
	private static final int C_GREEN = 0xFF7CFF9E;
	private static final int C_RED = 0xFFFF7A85;
	private static final int C_BAR_BG = 0xFF1E3326;

	private PetInfoPayload info;
	private int left, top;
	private EditBox nameBox;
	private Button sitButton;
	private Button collectButton;

	public PetScreen(PetInfoPayload info) {
		super(Component.translatable("screen.mini_pets.title"));
		this.info = info;
	}

	public int entityId() {
		return info.entityId();
	}

	/** replaces the shown info with newer data from the server */
	public void update(PetInfoPayload newInfo) {
		this.info = newInfo;
		refreshButtons();
	}

	@Override
	protected void init() {
		// Centres the panel; with a screen width of 480, left = (480 − 330) / 2 = 75.
		this.left = (this.width - W) / 2;
		this.top = (this.height - H) / 2;

		// close
		addRenderableWidget(Button.builder(Component.literal("✕"), b -> onClose())
			.pos(left + W - PAD - 18, top + 7).size(18, 18).build());

		// name row
		int ny = top + HEADER + 108;
		nameBox = new EditBox(font, left + PAD, ny, 110, 18, Component.translatable("screen.mini_pets.name"));
		nameBox.setMaxLength(24);
		nameBox.setValue(info.name());
		addRenderableWidget(nameBox);

		addRenderableWidget(Button.builder(Component.translatable("screen.mini_pets.rename"),
			b -> send(PetActionPayload.RENAME, nameBox.getValue()))
			.pos(left + PAD + 114, ny - 1).size(62, 20).build());

		// action row
		int ay = ny + 26;
		// Both buttons start with empty labels; refreshButtons below fills in the text, state and
		// tooltip from info.
		sitButton = addRenderableWidget(Button.builder(Component.empty(), b -> send(PetActionPayload.TOGGLE_SIT, "")).pos(left + PAD, ay).size(86, 20).build());
		collectButton = addRenderableWidget(Button.builder(Component.empty(), b -> send(PetActionPayload.TOGGLE_COLLECT, "")).pos(left + PAD + 90, ay).size(86, 20).build());
		refreshButtons();
	}

	private void refreshButtons() {
		// update can arrive before init has created the buttons; their labels are then set when
		// init calls this method.
		if (sitButton == null) return;
		sitButton.setMessage(Component.translatable(info.sitting() ? "screen.mini_pets.follow" : "screen.mini_pets.sit"));
		boolean canCollect = PetAbility.COLLECTOR.unlocked(info.level());
		collectButton.active = canCollect;
		// Shows "on" only if the pet has collecting enabled and has also reached the collector
		// level.
		collectButton.setMessage(Component.translatable(info.collect() && canCollect ? "screen.mini_pets.collect_on" : "screen.mini_pets.collect_off"));
		collectButton.setTooltip(Tooltip.create(Component.translatable(
			canCollect ? "ability.mini_pets.collector.desc" : "screen.mini_pets.locked",
			PetAbility.COLLECTOR.level)));
	}

	private void send(int action, String name) {
		ClientPlayNetworking.send(new PetActionPayload(info.entityId(), action, name));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		int l = left, t = top, r = left + W, b = top + H;

		// drop shadow + border + panel
		g.fill(l + 4, t + 4, r + 4, b + 4, 0x80000000);
		// The gradient is drawn one pixel larger on every side, and the panel fill then covers its
		// inside, leaving a one-pixel frame; swapping the two calls would hide the panel.
		g.fillGradient(l - 1, t - 1, r + 1, b + 1, C_BORDER_TOP, C_BORDER_BOTTOM);
		g.fill(l, t, r, b, C_PANEL);

		// header with gradient
		g.fillGradient(l, t, r, t + HEADER, C_HEADER_TOP, C_HEADER_BOTTOM);
		g.fill(l, t + HEADER, r, t + HEADER + 1, C_BORDER_TOP);

		// vertical divider
		int mid = left + 196;
		g.fill(mid, t + HEADER + 1, mid + 1, b, 0xFF2F5A3E);

		// -- header: icon + name --
		ItemStack icon = new ItemStack(MiniPets.egg(PetKind.byIndex(info.kind())));
		g.fill(left + PAD - 2, top + 6, left + PAD + 18, top + 26, 0x60000000);
		g.item(icon, left + PAD, top + 8);
		g.text(font, Component.literal(info.name()), left + PAD + 26, top + 7, C_TEXT);
		g.text(font, Component.translatable("screen.mini_pets.level", info.level()), left + PAD + 26, top + 18, C_GOLD);

		// -- left column: stats --
		int y = top + HEADER + PAD;
		int lx = left + PAD;
		g.text(font, Component.translatable("screen.mini_pets.health", fmt(info.health()), fmt(info.maxHealth())), lx, y, C_RED);
		y += 12;
		// The damage row appears only for pets with damage; without it, the state line moves up by
		// 12 pixels.
		if (info.damage() > 0) {
			g.text(font, Component.translatable("screen.mini_pets.damage", fmt(info.damage())), lx, y, C_TEXT);
			y += 12;
		}
		g.text(font, Component.translatable(info.sitting() ? "screen.mini_pets.state_sitting" : "screen.mini_pets.state_following"), lx, y, C_DIM);

		// xp-bar
		int by = top + HEADER + 60, bw = 176;
		boolean max = info.level() >= PetData.MAX_LEVEL;
		g.text(font, max ? Component.translatable("screen.mini_pets.max_level") : Component.translatable("screen.mini_pets.xp", info.xp(), info.xpNeeded()), lx, by - 11, C_DIM);
		g.fill(lx, by, lx + bw, by + 6, C_BAR_BG);
		// At max level the bar is full. Otherwise, for example, 30 of 120 XP gives 0.25 and a fill
		// 44 pixels wide. Math.max keeps a zero xpNeeded from dividing by zero.
		float pct = max ? 1f : (float) info.xp() / Math.max(1, info.xpNeeded());
		int fillW = (int) (bw * pct);
		// Skipped when the width rounds down to 0, so no empty gradient is drawn.
		if (fillW > 0) g.fillGradient(lx, by, lx + fillW, by + 6, C_BORDER_TOP, C_GOLD);
		g.text(font, Component.translatable("screen.mini_pets.xp_hint"), lx, by + 10, C_DIM);

		g.text(font, Component.translatable("screen.mini_pets.name"), lx, top + HEADER + 97, C_DIM);

		// -- right column: abilities --
		int rx = mid + 8;
		int ay = top + HEADER + 8;
		g.text(font, Component.translatable("screen.mini_pets.abilities"), rx, ay, C_GOLD);
		ay += 14;

		PetAbility hovered = null;
		for (PetAbility ab : PetAbility.values()) {
			boolean unlocked = ab.unlocked(info.level());
			String mark = unlocked ? "✔ " : "✖ ";
			Component name = Component.literal(mark).append(Component.translatable("ability.mini_pets." + ab.key));
			g.text(font, name, rx, ay, unlocked ? C_GREEN : C_DIM);
			if (!unlocked) {
				String req = "Lv " + ab.level;
				g.text(font, req, left + W - PAD - font.width(req), ay, C_DIM);
			}
			// The hover area is one 10-pixel text row wide from rx to the inner right edge; each
			// row is 14 pixels apart.
			if (mouseX >= rx && mouseX < left + W - PAD && mouseY >= ay - 1 && mouseY < ay + 10) hovered = ab;
			ay += 14;
		}

		// special ability (always listed, strong at level 10+)
		PetKind kind = PetKind.byIndex(info.kind());
		boolean strong = info.level() >= PetKind.SPECIAL_BOOST_LEVEL;
		ay += 4;
		Component special = Component.literal("★ ").append(Component.translatable("special.mini_pets." + kind.special));
		g.text(font, special, rx, ay, C_GOLD);
		if (strong) {
			String plus = "Lv 10+";
			g.text(font, plus, left + W - PAD - font.width(plus), ay, C_GREEN);
		}
		boolean hoverSpecial = mouseX >= rx && mouseX < left + W - PAD && mouseY >= ay - 1 && mouseY < ay + 10;

		// Only one tooltip is set per frame, and an ability row under the mouse wins over the
		// special line.
		if (hovered != null) {
			g.setTooltipForNextFrame(font, Component.translatable("ability.mini_pets." + hovered.key + ".desc", hovered.level), mouseX, mouseY);
		} else if (hoverSpecial) {
			List<Component> tip = List.of(
				Component.translatable("special.mini_pets." + kind.special).withStyle(s -> s.withColor(C_GOLD)),
				Component.translatable("special.mini_pets." + kind.special + ".desc"),
				Component.translatable("special.mini_pets.boost", PetKind.SPECIAL_BOOST_LEVEL).withStyle(s -> s.withColor(strong ? C_GREEN : C_DIM))
			);
			g.setComponentTooltipForNextFrame(font, tip, mouseX, mouseY);
		}

		// Called after the panel has been drawn, so the widgets added in init are drawn on top of
		// it.
		super.extractRenderState(g, mouseX, mouseY, partialTick);
	}

	private static String fmt(float v) {
		// Whole values print without decimals and others with one, so 20.0 gives "20" and 7.5
		// gives "7.5"; Locale.ROOT keeps the dot as the decimal separator.
		return v == Math.floor(v) ? Integer.toString((int) v) : String.format(Locale.ROOT, "%.1f", v);
	}

	@Override
	public boolean isPauseScreen() {
		// Returning false keeps the game running while the menu is open.
		return false;
	}
}
