/*
 * Shows one screen in one of two modes, chosen by the boolean extra "DATA": a list of game help
 * backed by HelpListAdapter, or a table-information panel of seven label and value rows. onCreate
 * looks up every view, sizes them from the shared ScreenScaler against a 1280x720 reference
 * layout, applies the FontLoader typeface and then fills whichever mode was requested. The
 * ScreenScaler singleton is shared state: it supplies screen size and the current table's boot
 * value, name and game type, and onResume stores this activity's Handler in it. Back closes the
 * screen with a slide animation, and onDestroy drops the drawables of the frame, close button and
 * line.
 */
package com.quavalio.courtpiece;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

public class Help extends Activity implements View.OnClickListener {
    ImageView closeButton;
    FontLoader fonts;
    Animation clickAnimation;
    private Handler handler;
    SoundPlayer soundPlayer;
    private TextView titleView;
    private ImageView lineView;
    private ListView listView;
    private LinearLayout infoLayout;
    private ScrollView infoScroll;
    /**
     * All four row arrays hold seven slots, matching the ids l1..l7 and the row indexes 0 to 6
     * used by setRow.
     */
    private LinearLayout[] rowLayouts = new LinearLayout[7];
    private TextView[] rowTitles = new TextView[7];
    private TextView[] rowDetails = new TextView[7];
    private TextView[] rowPrices = new TextView[7];
    private FrameLayout bgFrame;
    /**
     * Set from the "DATA" extra in onCreate; true selects the table-information panel.
     */
    private boolean tableMode = false;
    /**
     * Shared singleton read for screen size and table details and written with the current
     * handler.
     */
    ScreenScaler screen = ScreenScaler.getInstance();
    /**
     * Index i here pairs with index i of ruleTitles; both hold 16 entries.
     */
    String[] ruleTexts = new String[]{"Court piece is the card game whist in which eldest hand makes trumps after the first five cards have been dealt, and trick-play is typically stopped after one party has won seven tricks. The game is played by four players in two teams.", "The game is played with a full standard deck of 52 cards by four players in fixed partnerships, sitting crosswise. Cards are dealt in batches of 5-4-4.", "The player who sits after the dealer in the direction of play is known as trump-caller. Having received the first five cards, this player announces the trump suit (usually called courtpiece of the game). The trump-caller leads to the first trick. In trick-play the normal whist rules apply: Players must follow suit if possible, and the highest trump, or the highest card of the suit led, takes the trick. The winner of a trick leads to the next trick.", "The party that wins seven or more tricks wins the hand and will usually stop the game at this point.", "The first trump-caller is determined at random. The role of the trump-caller only passes on to the next player if the trump-caller's party did not win the hand.", "Game will be played with all basic rules. There is not variation in Single Sir mode.", "There is some variation in this mode.", "Player who wins a  trick does not gather in the cards, but turns the cards of the trick face down in the centre of the table. Cards are only gathered in when the same player wins two consecutive tricks. Until then the tricks pile up in the centre.", "When a player does win two consecutive tricks, that player takes all the cards from the centre (the trick just won and the pile of previous tricks), adds them to his team's face down trick pile, and leads to the next trick.", "After a player has won two consecutive tricks and gathered in the cards, the following trick is left in the centre to begin a new pile. So if a player who has just won two consecutive tricks and taken the pile wins the next trick as well, he does not automatically take in this third trick. He would be able to do so if he also won the following trick.", "The player who wins the 13th and last trick takes in this and any tricks that have accumulated in the centre, even if he did not win the 12th trick.", "Note that it is not possible to  pick up the cards in the centre if two consecutive tricks are won by two different players of a partnership. For example if AC and BD  are two partnerships, 4 tricks are lying in the centre, \"Player A\" wins a trick and the next trick is won by \"Player C\", then they can't pick up the 6 tricks. But if the next trick is also won by Player C, then he'll  pick up all 7 tricks for AC.", "The team that wins seven or more tricks wins the game.", "Player who wins the first two tricks cannot pick them up (but a player who wins the second and third tricks can pick up the three tricks as usual).", "Player who wins two consecutive tricks with aces is not entitled to pick them up. The trick with second Ace is not counted as winning trick. The player who played second highest card (after Ace) will get chance to lead next trick.", "In case of 52 court. Team with zero trick have to pay double chips. opponent team gets double chips for winning all tricks."};
    String[] ruleTitles;

    /**
     * ruleTexts is already set by its field initializer before this body runs; several titles are
     * empty strings.
     */
    public Help() {
        this.ruleTitles = new String[]{"Introduction", "Basic Rules", "", "", "", "Single Sir", "Double Sir", "", "", "", "", "", "", "", "Double Sir With Ace Rule", "Double Pay"};
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.help_info);
        // Stops the display from sleeping while this window is showing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AssetManager assets = this.getAssets();
        // The loaded typeface is applied below to the title and to every row text.
        this.fonts = new FontLoader(assets);
        this.soundPlayer = SoundPlayer.getInstance(this.getApplicationContext());
        this.titleView = (TextView)this.findViewById(R.id.title);
        this.closeButton = (ImageView)this.findViewById(R.id.close);
        this.lineView = (ImageView)this.findViewById(R.id.line);
        this.listView = (ListView)this.findViewById(R.id.list_view);
        this.infoLayout = (LinearLayout)this.findViewById(R.id.info_linear);
        this.infoScroll = (ScrollView)this.findViewById(R.id.info_scroll);
        this.bgFrame = (FrameLayout)this.findViewById(R.id.mainbgframe);

        // Rows are looked up by generated ids l1..l7, lb1..lb7, d1..d7 and pd1..pd7.
        LinearLayout[] layouts;
        int i;
        for(i = 0; i < this.rowLayouts.length; ++i) {
            layouts = this.rowLayouts;
            Resources resources = this.getResources();
            StringBuilder idName = new StringBuilder("l");
            idName.append(i + 1);
            layouts[i] = (LinearLayout)this.findViewById(resources.getIdentifier(idName.toString(), "id", this.getPackageName()));
            this.rowTitles[i] = (TextView)this.findViewById(this.getResources().getIdentifier("lb" + (i + 1), "id", this.getPackageName()));
            this.rowDetails[i] = (TextView)this.findViewById(this.getResources().getIdentifier("d" + (i + 1), "id", this.getPackageName()));
            this.rowPrices[i] = (TextView)this.findViewById(this.getResources().getIdentifier("pd" + (i + 1), "id", this.getPackageName()));
        }

        this.clickAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.button_click);
        i = this.screen.screenWidth * 84 / 1280;
        int j = i * 83 / 84;
        (new FrameLayout.LayoutParams(i, j)).topMargin = j / 17;
        i = this.screen.screenWidth * 347 / 1280;
        j = i * 76 / 347;
        // The box sits at the top left and is scaled up by 1.2. For example, at width 1280 the
        // size 347x76 becomes 416x91.
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams((int)((double)i * 1.2D), (int)((double)j * 1.2D), Gravity.TOP | Gravity.LEFT);
        boxParams.topMargin = this.screen.screenHeight * 103 / 720;
        boxParams.leftMargin = this.screen.screenWidth * 50 / 1280;
        i = this.screen.screenWidth * 43 / 1280;
        j = i * 43 / 43;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int)((double)i * 1.2D), (int)((double)j * 1.2D));
        iconParams.leftMargin = i / 4;
        // Must come after the lookups above, because it sets layout params on those views and on
        // every row.
        this.layoutViews();
        // The close button has its own listener; onClick of this class does nothing.
        this.closeButton.setOnClickListener(new HelpCloseClickListener(this));
        // Sizes are in pixels, because scaleTextSize already returns pixels.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screen.scaleTextSize(40.0F));
        this.titleView.setTypeface(this.fonts.typeface);

        // Row titles and details use a scaled size of 35 and the unused-here price views 38, all
        // in pixels.
        for(i = 0; i < this.rowLayouts.length; ++i) {
            this.rowTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screen.scaleTextSize(35.0F));
            this.rowDetails[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screen.scaleTextSize(35.0F));
            this.rowPrices[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screen.scaleTextSize(38.0F));
            this.rowTitles[i].setTypeface(this.fonts.typeface);
            this.rowDetails[i].setTypeface(this.fonts.typeface);
            this.rowPrices[i].setTypeface(this.fonts.typeface);
        }

        // The handler is only stored here; it starts receiving work through the shared
        // ScreenScaler once onResume installs it.
        HelpMessageHandler messageCallback = new HelpMessageHandler(this);
        this.handler = new Handler(messageCallback);
        extras = this.getIntent().getExtras();
        ((Bundle)extras).getClass();
        // getBoolean returns false when the key is absent, so a bundle without "DATA" shows the
        // help list.
        this.tableMode = extras.getBoolean("DATA");
        if (!this.tableMode) {
            this.titleView.setText("Help");
            this.listView.setAdapter(new HelpListAdapter(this));
            this.listView.setVisibility(View.VISIBLE);
            this.infoLayout.setVisibility(View.GONE);
        } else {
            // Table details come from values already held by the shared ScreenScaler, not from the
            // intent.
            long bootPrice = this.screen.bootValue;
            String category = this.screen.tableName;
            String mode = this.screen.gameType;
            this.titleView.setText("Table Information");
            this.listView.setVisibility(View.GONE);
            this.infoLayout.setVisibility(View.VISIBLE);
            String modeLabel = "";
            // j is reused from the sizing code and reset to -1, so a mode other than the three
            // known names leaves modeLabel empty.
            j = -1;
            // The hash picks a candidate case and equals confirms it, so another string with the
            // same hash still falls through to -1.
            switch(mode.hashCode()) {
            case -807622066:
                if (mode.equals("DoubleSirWithAceRule")) {
                    j = 1;
                }
                break;
            case 509418324:
                if (mode.equals("SingleSir")) {
                    j = 0;
                }
                break;
            case 1197804331:
                if (mode.equals("DoubleSir")) {
                    j = 2;
                }
            }

            // For example "DoubleSirWithAceRule" sets j to 1 and shows "Double Sir With Ace".
            switch(j) {
            case 0:
                modeLabel = "Single Sir";
                break;
            case 1:
                modeLabel = "Double Sir With Ace";
                break;
            case 2:
                modeLabel = "Double Sir";
            }

            // Appending "" turns the long into decimal text, which formatNumber takes as a String.
            this.setRow(0, "Initial Boot Price ", PreferenceManager.formatNumber(bootPrice + ""));
            // Speed and player count are fixed text, not read from the table.
            this.setRow(1, "Table Speed ", "Fast");
            this.setRow(2, "No. of Players ", "4");
            this.setRow(3, "Category ", category);
            this.setRow(4, "Mode ", modeLabel);
            this.setRow(5, "Points ", "Complete the game and get 1 point.\nWin the game and get 1 bonus point.");
            // Rows 0 to 6 each fill one of the seven rows; the last one gets wrap-content height
            // in layoutViews so this longer text is not held to the fixed row height.
            this.setRow(6, "Result ", "In case of 52 court, team gets double chips for winning all tricks.");
        }

    }

    @SuppressLint({"SetTextI18n"})
    private void setRow(int row, String label, String value) {
        // Concatenating "" shows a null label or value as the text "null" instead of failing; a
        // row outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        this.rowTitles[row].setText(label + "");
        this.rowDetails[row].setText(value + "");
    }

    @Override
    public void onBackPressed() {
        this.finish();
        // Called right after finish so the exit uses these animations instead of the default one.
        this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    // Sizes are scaled from a 1280x720 reference layout.
    private void layoutViews() {
        int width = this.screen.screenWidth * 84 / 1280;
        int height = width * 83 / 84;
        // Every size is proportional to the 1280x720 reference; at 1920 width the close button is
        // 126 pixels wide.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.RIGHT);
        frameParams.rightMargin = this.screen.screenWidth * 18 / 1280;
        frameParams.topMargin = this.screen.screenHeight * 14 / 720;
        this.closeButton.setLayoutParams(frameParams);
        // -2 is WRAP_CONTENT, so the title keeps its text size and is only centred and pushed
        // down.
        frameParams = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        frameParams.topMargin = this.screen.screenHeight * 43 / 720;
        this.titleView.setLayoutParams(frameParams);
        width = this.screen.screenWidth * 850 / 1280;
        // The shift multiplies by 8, so the height is width*8/850; at width 1280 the line is 850
        // by 8 pixels.
        height = (width << 3) / 850;
        frameParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        frameParams.topMargin = this.screen.screenHeight * 127 / 720;
        this.lineView.setLayoutParams(frameParams);
        // The help list gets 1000x535 of the reference layout, starting 140 down, with 10-unit
        // dividers scaled to the screen height.
        width = this.screen.screenWidth * 1000 / 1280;
        height = this.screen.screenHeight * 535 / 720;
        frameParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        frameParams.topMargin = this.screen.screenHeight * 140 / 720;
        this.listView.setLayoutParams(frameParams);
        this.listView.setDividerHeight(this.screen.screenHeight * 10 / 720);
        // The info panel and its scroll view share the same scaled width, 950 of 1280, and size
        // their height to their content.
        width = this.screen.screenWidth * 950 / 1280;
        frameParams = new FrameLayout.LayoutParams(width, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        frameParams.topMargin = this.screen.screenHeight * 150 / 720;
        this.infoLayout.setLayoutParams(frameParams);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, -2);
        linearParams.bottomMargin = this.screen.screenHeight * 15 / 720;
        this.infoScroll.setLayoutParams(linearParams);
        // Each row gets a fixed height of 81/720 of the screen, for example 81 pixels at height
        // 720; one params object is shared by all rows.
        height = this.screen.screenHeight * 81 / 720;
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-2, height);
        LinearLayout[] rows = this.rowLayouts;
        // height now counts the rows for the loop, and width is reset to 0 to serve as the start
        // index of the title loop below.
        height = rows.length;
        width = 0;

        int i;
        for(i = 0; i < height; ++i) {
            rows[i].setLayoutParams(rowParams);
        }

        // The last row swaps the fixed height for wrap-content with a small top margin, so it can
        // grow to fit multi-line text.
        linearParams = new LinearLayout.LayoutParams(-2, -2);
        linearParams.topMargin = this.screen.screenHeight * 6 / 720;
        this.rowLayouts[this.rowLayouts.length - 1].setLayoutParams(linearParams);
        // Every row title is 300/1280 of the screen wide, for example 450 pixels at width 1920, so
        // the values line up in one column.
        i = this.screen.screenWidth * 300 / 1280;
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(i, -2);

        // height is reused as the index here, starting from width, which was set to 0.
        for(height = width; height < this.rowLayouts.length; ++height) {
            this.rowTitles[height].setLayoutParams(titleParams);
        }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        // Drawables are cleared after the superclass call; passing 0 as the resource removes the
        // current image or background.
        super.onDestroy();

        // Any failure while clearing is only printed, so it cannot interrupt destruction.
        try {
            this.bgFrame.setBackgroundResource(0);
            this.closeButton.setImageResource(0);
            this.lineView.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the handler of whichever activity resumed last is the one stored
        // in the shared ScreenScaler.
        this.screen.currentHandler = this.handler;
    }
}
