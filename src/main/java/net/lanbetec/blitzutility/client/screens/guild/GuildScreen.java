/*
 * Client guild screen driven by NBT snapshots: read copies a snapshot into fields and lists and
 * picks one of three modes, m_7856_ builds the widgets for that mode, and m_88315_ draws its text.
 * Buttons never change guild state locally; they send CGuildActionPacket actions, and a later
 * snapshot is applied through update. Apart from the snapshot, the screen itself owns only mode,
 * page and the pending two-click confirmation across calls. Update clears that confirmation each
 * time it runs.
 */
package net.lanbetec.blitzutility.client.screens.guild;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.lanbetec.blitzutility.api.guilds.GuildLoyalty;
import net.lanbetec.blitzutility.api.guilds.GuildRole;
import net.lanbetec.blitzutility.network.BlitzUtilityNetwork;
import net.lanbetec.blitzutility.network.guild.CGuildActionPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;
import xyz.pixelatedw.mineminenomi.ui.widget.PlankButton;

@OnlyIn(value = Dist.CLIENT)
public class GuildScreen extends Screen {

    /**
     * Height of one member or candidate row. It is shared by layout, drawing and rowsPerPage, so
     * buttons and text stay on the same rows.
     */
    private static final int ROW_HEIGHT = 22;

    /** Which screen we are showing; recomputed from each server snapshot. */
    private enum Mode { CREATE, MAIN, INVITE }

    /** One guild member as reported by the server. */
    private record Member(UUID id, String name, GuildRole role, boolean online) {}

    /** An online Bounty Hunter who can be invited. */
    private record Candidate(UUID id, String name) {}

    private CompoundTag data;
    private Mode mode;

    private boolean bountyHunter;

    /**
     * Used only until a snapshot with a guild tag overwrites repThreshold.
     */
    private static final int DEFAULT_REP_THRESHOLD = 50;

    private String guildName = "";
    private GuildLoyalty loyalty = GuildLoyalty.POSITIVE;
    private GuildRole role = GuildRole.NONE;
    private int rep;
    private int repThreshold = DEFAULT_REP_THRESHOLD;

    private int companions;
    private int maxExecutives;

    private boolean hasJollyRoger;
    private JollyRoger jollyRoger;

    private final List<Member> members = new ArrayList<>();
    private final List<Candidate> candidates = new ArrayList<>();

    /** Pending invitation, if one exists. */
    private String inviteGuild;
    private String inviter;
    private GuildLoyalty inviteLoyalty = GuildLoyalty.POSITIVE;

    /** The guild-forming form. */
    private EditBox nameBox;
    /**
     * Keeps the typed name across layouts, since nameBox is created anew in every initCreate call
     * and starts from this text.
     */
    private String nameDraft = "";

    /** Paging for lists that grow (members; invitable candidates). */
    private int page;

    public GuildScreen(CompoundTag data) {
        super(Component.m_237113_("Bounty Hunter Guild"));
        this.read(data);
    }

    /**
     * A server snapshot normally decides the mode, but an open invite list is kept when the player
     * is still in the guild and may still manage members. If the player was kicked, for example,
     * read yields CREATE and that wins.
     */
    public void update(CompoundTag data) {
        Mode lastMode = this.mode;
        this.read(data);
        if (lastMode == Mode.INVITE && this.mode == Mode.MAIN && this.role.canManageMembers()) {
            this.mode = Mode.INVITE;
        }
        // Any half-finished two-click confirmation is dropped, so a click made before the snapshot
        // can't complete a confirmation after it.
        this.pendingConfirm = null;
        this.m_232761_();
    }

    private void read(CompoundTag data) {
        this.data = data;
        this.bountyHunter = data.m_128471_("bountyHunter");
        this.maxExecutives = data.m_128451_("maxExecutives");

//        Lists are rebuilt fresh from the snapshot.
        this.members.clear();
        this.candidates.clear();

//        Pending invite is read regardless of current guild status.
        this.inviteGuild = data.m_128441_("inviteGuild") ? data.m_128461_("inviteGuild") : null;
        // Read even when there is no invite, but it is only shown when inviteGuild is non-null.
        this.inviter = data.m_128461_("inviter");
        this.inviteLoyalty = GuildLoyalty.byId(data.m_128451_("inviteLoyalty"));

        // Tag type 10 is a compound; without a compound "guild" entry the player has no guild and
        // the screen falls back to CREATE.
        if (!data.m_128425_("guild", 10)) {
            this.mode = Mode.CREATE;
            this.role = GuildRole.NONE;
            return;
        }

        CompoundTag g = data.m_128469_("guild");
        this.mode = Mode.MAIN;
        this.guildName = g.m_128461_("name");
        this.loyalty = GuildLoyalty.byId(g.m_128451_("loyalty"));
        this.role = GuildRole.byId(g.m_128451_("role"));
        this.rep = g.m_128451_("rep");
        this.repThreshold = g.m_128451_("repThreshold");
        this.companions = g.m_128451_("companions");
        this.hasJollyRoger = g.m_128471_("hasJollyRoger");
        // Reset before parsing, so a JollyRoger that throws while reading leaves this null.
        // renderMain checks that as well as hasJollyRoger.
        this.jollyRoger = null;
        try {
            JollyRoger jr = new JollyRoger();
            jr.read(g.m_128469_("jollyRoger"));
            this.jollyRoger = jr;
        } catch (Exception ignored) {
        }

        ListTag memberList = g.m_128437_("members", 10);
        for (int i = 0; i < memberList.size(); i++) {
            CompoundTag m = memberList.m_128728_(i);
            this.members.add(new Member(m.m_128342_("id"), m.m_128461_("name"),
                    GuildRole.byId(m.m_128451_("role")), m.m_128471_("online")));
        }

        // Candidates are read from the top-level snapshot, not from the guild tag, but only when a
        // guild exists.
        ListTag candList = data.m_128437_("candidates", 10);
        for (int i = 0; i < candList.size(); i++) {
            CompoundTag c = candList.m_128728_(i);
            this.candidates.add(new Candidate(c.m_128342_("id"), c.m_128461_("name")));
        }
    }

    /** Sends a guild action to the server. */
    private static void send(CGuildActionPacket packet) {
        BlitzUtilityNetwork.sendToServer(packet);
    }

    /**
     * Key of the action waiting for its second click, such as "leave" or "kick:" plus a member id;
     * null when none is pending.
     */
    private String pendingConfirm;
    private long pendingConfirmAt;

    /**
     * Two-click guard: returns true only when the same key is clicked again within 4000 ms of the
     * first click. Any other click stores its own key and time and returns false, so clicking
     * "kick:A" then "leave" arms only leave. A second click after 5 s re-arms the key instead of
     * confirming it.
     */
    private boolean confirm(String key) {
        long now = System.currentTimeMillis();
        if (key.equals(this.pendingConfirm) && now - this.pendingConfirmAt < 4000) {
            this.pendingConfirm = null;
            return true;
        }
        this.pendingConfirm = key;
        this.pendingConfirmAt = now;
        // Called after arming, because confirmLabel is only read while buttons are being created.
        this.m_232761_();
        return false;
    }

    private Component confirmLabel(String key, String label) {
        // The armed button shows "Sure?" in place of its label until confirmed or replaced.
        return Component.m_237113_(key.equals(this.pendingConfirm) ? "Sure?" : label);
    }


    @Override
    protected void m_7856_() {
        switch (this.mode) {
            case CREATE -> this.initCreate();
            case MAIN -> this.initMain();
            case INVITE -> this.initInvite();
        }
    }

    private void initCreate() {
        int cx = this.f_96543_ / 2;

        // Non-hunters get no widgets; renderCreate shows them a notice instead.
        if (!this.bountyHunter) return;

        int y = 62;
        this.nameBox = new EditBox(this.f_96547_, cx - 100, y, 200, 20, Component.m_237113_("Guild name"));
        this.nameBox.m_94199_(24);
        this.nameBox.m_94144_(this.nameDraft);
        // Mirrors every edit into nameDraft, which the Form Guild press sends.
        this.nameBox.m_94151_(s -> this.nameDraft = s);
        this.m_142416_(this.nameBox);
        y += 98;

        this.m_142416_(new PlankButton(cx - 50, y, 100, 26, Component.m_237113_("Form Guild"),
                b -> GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.CREATE, null, this.nameDraft, 0))));
        y += 62;

        // Accept and Decline appear only while an invite is pending.
        if (this.inviteGuild != null) {
            this.m_142416_(new PlankButton(cx - 92, y, 88, 26, Component.m_237113_("Accept"),
                    b -> GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.ACCEPT))));
            this.m_142416_(new PlankButton(cx + 4, y, 88, 26, Component.m_237113_("Decline"),
                    b -> GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.DECLINE))));
        }
    }

    /**
     * Fits rows between y=40 and 70 pixels above the bottom, with a floor of three. With a height
     * of 240, bottom is 170 and (170-40)/22 gives 5 rows.
     */
    private int rowsPerPage() {
        int top = 40;
        int bottom = this.f_96544_ - 70;
        return Math.max(3, (bottom - top) / ROW_HEIGHT);
    }

    private void initMain() {
        int left = this.f_96543_ / 2 - 210;
        int right = this.f_96543_ / 2 + 6;
        int y = this.f_96544_ - 34;

        // Bottom action bar. Buttons are created at 0,0 and placed below once the total width is
        // known.
        List<Button> actions = new ArrayList<>();
        actions.add(new PlankButton(0, 0, 70, 26, this.confirmLabel("leave", "Leave"), b -> {
            if (this.confirm("leave")) {
                GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.LEAVE));
            }
        }));
        if (this.role.canManageMembers()) {
            actions.add(new PlankButton(0, 0, 70, 26, Component.m_237113_("Invite"), b -> {
                this.mode = Mode.INVITE;
                this.m_232761_();
            }));
            actions.add(new PlankButton(0, 0, 90, 26, Component.m_237113_("Jolly Roger"),
                    b -> GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.EDIT_JOLLY_ROGER))));
        }
        if (this.role.isLead()) {
            actions.add(new PlankButton(0, 0, 80, 26, this.confirmLabel("disband", "Disband"), b -> {
                if (this.confirm("disband")) {
                    GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.DISBAND));
                }
            }));
        }

        // Centres the bar: for a lead, widths 70+70+90+80 plus 3 gaps of 6 give 328, so x starts
        // 164 left of the centre.
        int totalWidth = actions.stream().mapToInt(Button::m_5711_).sum() + (actions.size() - 1) * 6;
        int x = this.f_96543_ / 2 - totalWidth / 2;
        for (Button action : actions) {
            action.m_252865_(x);
            action.m_253211_(y);
            this.m_142416_(action);
            x += action.m_5711_() + 6;
        }

        int perPage = this.rowsPerPage();
        // pages is at least 1, so an empty member list still leaves page at 0.
        int pages = Math.max(1, Mth.m_184652_(this.members.size(), perPage));
        this.page = Mth.m_14045_(this.page, 0, pages - 1);
        int first = this.page * perPage;

        for (int i = first; i < Math.min(this.members.size(), first + perPage); i++) {
            Member m = this.members.get(i);
            int rowY = 40 + (i - first) * ROW_HEIGHT;
            // Per-row buttons are laid right to left, starting 204 pixels right of the member
            // column.
            int bx = right + 204;
            List<Button> acts = new ArrayList<>();

            // Only the lead gets promote, demote and transfer buttons, and never on the Lead
            // Executive's own row.
            if (this.role.isLead() && m.role() != GuildRole.LEAD_EXECUTIVE) {
                // Keyed per member, so confirming a transfer for one member can't be completed by
                // clicking another row.
                String promoteKey = "lead:" + m.id();
                acts.add(this.small(this.confirmLabel(promoteKey, "Lead"), 34,
                        "Make " + m.name() + " the Lead Executive", b -> {
                    if (this.confirm(promoteKey)) {
                        GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.TRANSFER, m.id()));
                    }
                }));
                if (m.role() == GuildRole.EXECUTIVE) {
                    acts.add(this.small(Component.m_237113_("Exec-"), 38, "Demote to Member",
                            b -> GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.DEMOTE, m.id()))));
                } else {
                    Button promote = this.small(Component.m_237113_("Exec+"), 38, "Promote to Executive",
                            b -> GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.PROMOTE, m.id())));
                    // Counts Executives over the whole member list, not just the visible page.
                    // When the count reaches maxExecutives the promote button's f_93623_ flag is
                    // cleared and a tooltip gives the limit.
                    long executives = this.members.stream().filter(o -> o.role() == GuildRole.EXECUTIVE).count();
                    if (executives >= this.maxExecutives) {
                        promote.f_93623_ = false;
                        promote.m_257544_(Tooltip.m_257550_(Component.m_237113_(
                                "The guild already has " + this.maxExecutives + " Executives")));
                    }
                    acts.add(promote);
                }
            }

            // The Lead Executive can never be kicked; the lead may kick Executives and Members,
            // while other managers may kick only plain Members.
            boolean mayKick = this.role.canManageMembers() && m.role() != GuildRole.LEAD_EXECUTIVE
                    && (this.role.isLead() || m.role() == GuildRole.MEMBER);
            if (mayKick) {
                String kickKey = "kick:" + m.id();
                acts.add(this.small(this.confirmLabel(kickKey, "Kick"), 34,
                        "Remove " + m.name() + " from the guild", b -> {
                    if (this.confirm(kickKey)) {
                        GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.KICK, m.id()));
                    }
                }));
            }

            // Each button moves left by its width plus 2: with Lead(34), Exec+(38) and Kick(34), x
            // becomes right+168, then right+128, then right+92.
            for (Button b : acts) {
                bx -= b.m_5711_() + 2;
                b.m_252865_(bx);
                b.m_253211_(rowY);
                this.m_142416_(b);
            }
        }

        if (pages > 1) {
            // Paging arrows sit just below the last possible row, so they don't move with the
            // number of visible members.
            int py = 40 + perPage * ROW_HEIGHT + 2;
            Button prev = Button.m_253074_(Component.m_237113_("<"), b -> { this.page--; this.m_232761_(); })
                    .m_252987_(right, py, 20, 18).m_253136_();
            Button next = Button.m_253074_(Component.m_237113_(">"), b -> { this.page++; this.m_232761_(); })
                    .m_252987_(right + 180, py, 20, 18).m_253136_();
            // The arrows are disabled at either end, so page can't leave the range from here.
            prev.f_93623_ = this.page > 0;
            next.f_93623_ = this.page < pages - 1;
            this.m_142416_(prev);
            this.m_142416_(next);
        }
    }

    /**
     * Builds a compact 18-pixel-high row button with a hover tooltip. Position is 0,0 until the
     * caller sets it.
     */
    private Button small(Component label, int width, String tooltip, Button.OnPress onPress) {
        return Button.m_253074_(label, onPress)
                .m_252987_(0, 0, width, 18)
                .m_257505_(Tooltip.m_257550_(Component.m_237113_(tooltip)))
                .m_253136_();
    }

    /**
     * Candidate list with one Invite button per row, sharing the page field and paging layout of
     * the member list.
     */
    private void initInvite() {
        int cx = this.f_96543_ / 2;
        int perPage = this.rowsPerPage();
        int pages = Math.max(1, Mth.m_184652_(this.candidates.size(), perPage));
        this.page = Mth.m_14045_(this.page, 0, pages - 1);
        int first = this.page * perPage;

        for (int i = first; i < Math.min(this.candidates.size(), first + perPage); i++) {
            Candidate c = this.candidates.get(i);
            int rowY = 40 + (i - first) * ROW_HEIGHT;
            // Each press sends INVITE for that candidate's id; the list itself changes only when a
            // new snapshot is read.
            this.m_142416_(Button.m_253074_(Component.m_237113_("Invite"),
                    b -> GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.INVITE, c.id())))
                    .m_252987_(cx + 50, rowY, 50, 18).m_253136_());
        }
        if (pages > 1) {
            int py = 40 + perPage * ROW_HEIGHT + 2;
            Button prev = Button.m_253074_(Component.m_237113_("<"), b -> { this.page--; this.m_232761_(); })
                    .m_252987_(cx - 100, py, 20, 18).m_253136_();
            Button next = Button.m_253074_(Component.m_237113_(">"), b -> { this.page++; this.m_232761_(); })
                    .m_252987_(cx + 80, py, 20, 18).m_253136_();
            prev.f_93623_ = this.page > 0;
            next.f_93623_ = this.page < pages - 1;
            this.m_142416_(prev);
            this.m_142416_(next);
        }

        this.m_142416_(new PlankButton(cx - 100, this.f_96544_ - 34, 90, 26, Component.m_237113_("Back"),
                b -> {
                    // Page is shared with the member list, so it is reset on the way back.
                    this.mode = Mode.MAIN;
                    this.page = 0;
                    this.m_232761_();
                }));
        // Sends OPEN to ask for a fresh snapshot. Through update, that snapshot keeps this INVITE
        // view open while the player can still manage members.
        this.m_142416_(new PlankButton(cx + 10, this.f_96544_ - 34, 90, 26, Component.m_237113_("Refresh"),
                b -> GuildScreen.send(new CGuildActionPacket(CGuildActionPacket.Action.OPEN))));
    }


    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        this.m_280273_(g);

        // Only the mode-specific drawing is inside the try, so the super call after it still runs
        // when drawing throws.
        try {
            switch (this.mode) {
                case CREATE -> this.renderCreate(g);
                case MAIN -> this.renderMain(g);
                case INVITE -> this.renderInvite(g);
            }
        } catch (Exception ignored) {
        }

        super.m_88315_(g, mouseX, mouseY, partial);
    }

    private void renderCreate(GuiGraphics g) {
        int cx = this.f_96543_ / 2;
        g.m_280653_(this.f_96547_,
                Component.m_237113_("Form a Bounty Hunter Guild").m_130940_(ChatFormatting.BOLD), cx, 24, 0xFFFFFF);

        // Matches initCreate, which adds no widgets for non-hunters, so only this notice is shown.
        if (!this.bountyHunter) {
            g.m_280653_(this.f_96547_,
                    Component.m_237113_("Only Bounty Hunters can form or join a guild.").m_130940_(ChatFormatting.RED),
                    cx, 60, 0xFFFFFF);
            return;
        }

        g.m_280488_(this.f_96547_, "Guild name", cx - 100, 50, 0xA0A0A0);

        int sy = 96;
        // The explanation is wrapped to 260 pixels and centred line by line, 10 pixels apart, in
        // the gap between the name box and the Form Guild button.
        for (FormattedCharSequence line : this.f_96547_.m_92923_(Component.m_237113_(
                "Every guild starts Neutral. Catch Notorious pirates, pirate captains, bandit leaders and "
                        + "wanted pirates to turn Positive, or hunt marines and the World Government to turn Negative.")
                .m_130940_(ChatFormatting.GRAY), 260)) {
            g.m_280364_(this.f_96547_, line, cx, sy, 0xFFFFFF);
            sy += 10;
        }

        if (this.inviteGuild != null) {
            Component msg = Component.m_237113_(this.inviter + " invited you to the ")
                    .m_7220_(this.inviteLoyalty.getDisplayName())
                    .m_130946_(" guild " + this.inviteGuild);
            // Drawn at y=206, between the Form Guild button and the Accept/Decline row placed by
            // initCreate.
            g.m_280653_(this.f_96547_, msg, cx, 206, 0xFFD700);
        }
    }

    private void renderMain(GuiGraphics g) {
        int left = this.f_96543_ / 2 - 210;
        int right = this.f_96543_ / 2 + 6;

        // Both checks are needed: the server flag says a flag exists, and a null jollyRoger means
        // its tag failed to parse.
        if (this.hasJollyRoger && this.jollyRoger != null) {
            g.m_280168_().m_85836_();
            this.jollyRoger.render(g.m_280168_(), left + 50, 22, 0.42F);
            g.m_280168_().m_85849_();
        } else {
            g.m_280653_(this.f_96547_, Component.m_237113_("No jolly roger yet").m_130940_(ChatFormatting.GRAY),
                    left + 100, 70, 0xFFFFFF);
        }

        int y = 140;
        g.m_280430_(this.f_96547_, Component.m_237113_(this.guildName).m_130940_(ChatFormatting.BOLD),
                left, y, 0xFFFFFF);
        y += 14;
        g.m_280430_(this.f_96547_, Component.m_237113_("Loyalty: ").m_7220_(this.loyalty.getDisplayName()), left, y, 0xFFFFFF);
        y += 12;
        g.m_280430_(this.f_96547_, Component.m_237113_("Your role: ")
                .m_7220_(Component.m_237113_(this.role.getLabel()).m_130940_(this.role.getColor())), left, y, 0xFFFFFF);
        y += 12;
        String repStatus = "Rep: " + this.rep + "  (Positive at " + this.repThreshold
                + ", Negative at -" + this.repThreshold + ")";
        g.m_280430_(this.f_96547_, Component.m_237113_(repStatus).m_130940_(ChatFormatting.GRAY), left, y, 0xFFFFFF);
        y += 12;

        int barW = 200;
        int midX = left + barW / 2;
        // The bar covers -2×threshold to +2×threshold around its centre; the floor of 1 avoids
        // dividing by zero when the threshold is 0.
        int repCap = Math.max(1, this.repThreshold * 2);
        g.m_280509_(left, y, left + barW, y + 6, 0xFF303030);
        // Rep is clamped and scaled to half the bar width. With threshold 50, repCap is 100 and
        // rep 75 fills 75 pixels right of centre; rep -250 clamps to -100 and fills the whole left
        // half.
        int filled = (int) ((float) Math.max(-repCap, Math.min(repCap, this.rep)) / repCap * (barW / 2.0F));
        g.m_280509_(Math.min(midX, midX + filled), y, Math.max(midX, midX + filled), y + 6,
                this.rep >= 0 ? 0xFF55FF55 : 0xFFFF5555);
        // White ticks mark ±threshold, which is always halfway out: 50/100×100 gives 50 pixels
        // either side of the grey centre line.
        int tickOff = (int) ((float) this.repThreshold / repCap * (barW / 2.0F));
        g.m_280509_(midX - tickOff, y - 1, midX - tickOff + 1, y + 7, 0xFFFFFFFF);
        g.m_280509_(midX + tickOff, y - 1, midX + tickOff + 1, y + 7, 0xFFFFFFFF);
        g.m_280509_(midX, y - 1, midX + 1, y + 7, 0xFFA0A0A0);
        y += 12;

        g.m_280430_(this.f_96547_,
                Component.m_237113_("Companions: " + this.companions).m_130940_(ChatFormatting.GRAY),
                left, y, 0xFFFFFF);

        g.m_280430_(this.f_96547_,
                Component.m_237113_("Members (" + this.members.size() + ")").m_130940_(ChatFormatting.BOLD),
                right, 24, 0xFFFFFF);

        // Uses the page value already clamped in initMain, so names line up with that page's row
        // buttons.
        int perPage = this.rowsPerPage();
        int first = this.page * perPage;
        for (int i = first; i < Math.min(this.members.size(), first + perPage); i++) {
            Member m = this.members.get(i);
            int rowY = 40 + (i - first) * ROW_HEIGHT;
            g.m_280430_(this.f_96547_, Component.m_237113_(m.name())
                    .m_130940_(m.online() ? ChatFormatting.WHITE : ChatFormatting.DARK_GRAY),
                    right, rowY + 1, 0xFFFFFF);
            g.m_280430_(this.f_96547_, Component.m_237113_(m.role().getLabel()).m_130940_(m.role().getColor()),
                    right, rowY + 10, 0xFFFFFF);
        }
    }

    private void renderInvite(GuiGraphics g) {
        int cx = this.f_96543_ / 2;
        g.m_280653_(this.f_96547_,
                Component.m_237113_("Invite Bounty Hunters").m_130940_(ChatFormatting.BOLD), cx, 22, 0xFFFFFF);

        if (this.candidates.isEmpty()) {
            g.m_280653_(this.f_96547_,
                    Component.m_237113_("No online Bounty Hunters without a guild.").m_130940_(ChatFormatting.GRAY),
                    cx, 60, 0xFFFFFF);
            return;
        }

        int perPage = this.rowsPerPage();
        int first = this.page * perPage;
        for (int i = first; i < Math.min(this.candidates.size(), first + perPage); i++) {
            // Names sit 5 pixels below each row top, alongside the 18-pixel Invite button that
            // initInvite places at the same row.
            g.m_280488_(this.f_96547_, this.candidates.get(i).name(), cx - 100, 45 + (i - first) * ROW_HEIGHT, 0xFFFFFF);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
