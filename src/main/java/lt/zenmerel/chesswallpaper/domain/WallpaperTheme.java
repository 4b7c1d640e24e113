/*
 * Holds a chess wallpaper's appearance. The constructor builds a catalogue of selectable frames
 * and fonts. The theme also keeps the chosen background, board, frame and font, the piece
 * positions and the captured-piece strategy. Subclasses run this constructor first, then add their
 * own backgrounds and board and pick defaults, partly by index into availableFrames, so the order
 * of the catalogue lists is something callers rely on. The catalogue lists are transient, so Java
 * serialization writes only the id, type, selections, positions and strategy. Background, Board,
 * Frame and Font are non-static inner classes, so each instance is created with, and keeps a
 * reference to, the theme that made it.
 */
package lt.zenmerel.chesswallpaper.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class WallpaperTheme implements Serializable {
    private String _id;
    /**
     * Subclass init methods set this to "black" or "blue"; equals does not read it, so it never
     * tells two themes apart.
     */
    protected String type;
    /**
     * Transient: serialization skips these lists and only constructors fill them.
     * availableBackgrounds stays empty in this class and the subclasses shown fill it.
     */
    public transient ArrayList<Background> availableBackgrounds = new ArrayList<>();
    public transient ArrayList<Board> availableBoards = new ArrayList<>();
    /**
     * Positions in this list matter because subclasses choose their default frame by index.
     */
    public transient ArrayList<Frame> availableFrames = new ArrayList<>();
    public transient ArrayList<Font> availableFonts = new ArrayList<>();

    /**
     * Non-transient, so these are serialized and are what equals compares; after this constructor
     * only selectedFont has a value, and the other three stay null until a subclass sets them.
     */
    public Background selectedBackground;
    public Board selectedBoard;
    public Frame selectedFrame;
    public Font selectedFont;

    /**
     * Nothing in these files assigns the positions, so they start as null and equals treats two
     * nulls as equal.
     */
    public Point selectedPositionPortrait;
    public Point selectedPositionLandscape;

    /**
     * Assigned the enum's single constant in the constructor; equals does not compare it.
     */
    public CapturedPieceMovingOutStrategy capturedPieceMovingOutStrategy;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public enum CapturedPieceMovingOutStrategy {
        PARALLELLY_BORD_PARTIALLY_RANDOM,
    }


    /**
     * Fills the frame and font catalogues and sets the default font and strategy. A subclass
     * constructor body runs only after this one finishes, so subclasses can safely read
     * availableFrames by index.
     */
    public WallpaperTheme() {
        Frame noFrame = new Frame();
        {
            noFrame.setImageResource("frames/frame_no_frame.png");
            noFrame.setImageResourceIcon("frame_no_frame");
            noFrame.setSize(1.0f);
        }
        Frame frame0 = new Frame();
        {
            frame0.setImageResource("frames/frame_garland_of_light_bulbs.png");
            frame0.setImageResourceIcon("frame_garland_of_light_bulbs");
            frame0.setSize(1.0f);
        }
        Frame frame1 = new Frame();
        {
            frame1.setImageResource("frames/frame_colorful_bulbs.png");
            frame1.setImageResourceIcon("frame_colorful_bulbs");
            frame1.setSize(1.0f);
        }
        Frame frame2 = new Frame();
        {
            frame2.setImageResource("frames/frame_gothic_frame_1.png");
            frame2.setImageResourceIcon("frame_gothic_frame_1");
            frame2.setSize(1.0f);
        }
        Frame frame3 = new Frame();
        {
            // frame3 ends up at index 3 of availableFrames, which the black theme selects as its
            // default frame.
            frame3.setImageResource("frames/frame_gothic_white_1.png");
            frame3.setImageResourceIcon("frame_gothic_white_1");
            frame3.setSize(1.0f);
        }
        Frame frame4 = new Frame();
        {
            frame4.setImageResource("frames/frame_green_leaves.png");
            frame4.setImageResourceIcon("frame_green_leaves");
            frame4.setSize(1.0f);
        }
        Frame frame5 = new Frame();
        {
            frame5.setImageResource("frames/frame_neon_colorful.png");
            frame5.setImageResourceIcon("frame_neon_colorful");
            // frame5 is the only frame with a size other than 1.0; it lands at index 5, which the
            // blue theme selects as its default.
            frame5.setSize(2.3f);
        }
        Frame frame6 = new Frame();
        {
            frame6.setImageResource("frames/frame_light_blue_neon.png");
            frame6.setImageResourceIcon("frame_light_blue_neon");
            frame6.setSize(1.0f);
        }
        Frame frame7 = new Frame();
        {
            frame7.setImageResource("frames/frame_blue_neon.png");
            frame7.setImageResourceIcon("frame_blue_neon");
            frame7.setSize(1.0f);
        }
        Frame frame8 = new Frame();
        {
            frame8.setImageResource("frames/frame_neon_simple_orange.png");
            frame8.setImageResourceIcon("frame_neon_simple_orange");
            frame8.setSize(1.0f);
        }
        Frame frame9 = new Frame();
        {
            frame9.setImageResource("frames/frame_neon_simple_pink.png");
            frame9.setImageResourceIcon("frame_neon_simple_pink");
            frame9.setSize(1.0f);
        }
        Frame frame10 = new Frame();
        {
            frame10.setImageResource("frames/frame_red_neon.png");
            frame10.setImageResourceIcon("frame_red_neon");
            frame10.setSize(1.0f);
        }
        Frame frame11 = new Frame();
        {
            frame11.setImageResource("frames/frame_neon_simple_yellow.png");
            frame11.setImageResourceIcon("frame_neon_simple_yellow");
            frame11.setSize(1.0f);
        }
        Frame frame12 = new Frame();
        {
            frame12.setImageResource("frames/frame_neon_simple_salad.png");
            frame12.setImageResourceIcon("frame_neon_simple_salad");
            frame12.setSize(1.0f);
        }
        Frame frame13 = new Frame();
        {
            frame13.setImageResource("frames/frame_neon_simple_white.png");
            frame13.setImageResourceIcon("frame_neon_simple_white");
            frame13.setSize(1.0f);
        }
        Frame frame14 = new Frame();
        {
            frame14.setImageResource("frames/frame_neon_simple_black.png");
            frame14.setImageResourceIcon("frame_neon_simple_black");
            frame14.setSize(1.0f);
        }

        // Insertion order fixes the indices that subclasses use: frame0 at 0 through frame14 at
        // 14, so inserting a frame earlier would shift every later default.
        availableFrames.add(frame0);
        availableFrames.add(frame1);
        availableFrames.add(frame2);
        availableFrames.add(frame3);
        availableFrames.add(frame4);
        availableFrames.add(frame5);
        availableFrames.add(frame6);
        availableFrames.add(frame7);
        availableFrames.add(frame8);
        availableFrames.add(frame9);
        availableFrames.add(frame10);
        availableFrames.add(frame11);
        availableFrames.add(frame12);
        availableFrames.add(frame13);
        availableFrames.add(frame14);
        // The no-frame entry is added last, at index 15, so it does not disturb the indices of
        // frame0 to frame14.
        availableFrames.add(noFrame);

        Font font0 = new Font();
        {
            font0.setImageResource("fonts/Cunia");
            font0.setName("Cunia");
        }
        Font font1 = new Font();
        {
            font1.setImageResource("fonts/Gorlock_Bold");
            font1.setName("Gorlock Bold");
        }
        Font font2 = new Font();
        {
            font2.setImageResource("fonts/CasinoShadow");
            font2.setName("Casino Shadow");
        }
        Font font3 = new Font();
        {
            font3.setImageResource("fonts/sivar_pro_regular");
            font3.setName("sivar");
        }
        Font font4 = new Font();
        {
            font4.setImageResource("fonts/blackout2am");
            font4.setName("blackout 2am");
        }
        Font font5 = new Font();
        {
            font5.setImageResource("fonts/brewsky_regular");
            font5.setName("brewsky");
        }
        Font font6 = new Font();
        {
            font6.setImageResource("fonts/cut_me_out_meout3");
            font6.setName("cut me out");
        }
        Font font7 = new Font();
        {
            font7.setImageResource("fonts/edselfont_regular");
            font7.setName("edselfont");
        }
        Font font8 = new Font();
        {
            font8.setImageResource("fonts/essence_sans_light");
            font8.setName("essence sans light");
        }
        Font font9 = new Font();
        {
            font9.setImageResource("fonts/failed_3d_filled_regular");
            font9.setName("failed 3d");
        }
        Font font10 = new Font();
        {
            font10.setImageResource("fonts/grudge_brk_2_brk");
            font10.setName("gruEaterdge brk");
        }
        Font font11 = new Font();
        {
            font11.setImageResource("fonts/ignorant_regular");
            font11.setName("ignorant");
        }
        Font font12 = new Font();
        {
            font12.setImageResource("fonts/industrial_revolution_regular");
            font12.setName("industrial revolution");
        }
        Font font13 = new Font();
        {
            font13.setImageResource("fonts/invited_regular");
            font13.setName("invited");
        }
        Font font14 = new Font();
        {
            font14.setImageResource("fonts/just_another_hand_regular");
            font14.setName("just another hand");
        }
        Font font15 = new Font();
        {
            font15.setImageResource("fonts/katahdin_round_regular");
            font15.setName("katahdin round");
        }
        Font font16 = new Font();
        {
            font16.setImageResource("fonts/komika_glaze_regular");
            font16.setName("komika glaze");
        }
        Font font17 = new Font();
        {
            font17.setImageResource("fonts/mexican_tequila_regular");
            font17.setName("mexican tequila");
        }
        Font font18 = new Font();
        {
            font18.setImageResource("fonts/nervous_rex_regular");
            font18.setName("nervous rex");
        }
        Font font19 = new Font();
        {
            font19.setImageResource("fonts/schreibmaschine_regular");
            font19.setName("schreibmaschine");
        }
        Font font20 = new Font();
        {
            font20.setImageResource("fonts/simple_slum_g_regular");
            font20.setName("simple slum g");
        }
        Font font21 = new Font();
        {
            font21.setImageResource("fonts/sudegnakno2_medium");
            font21.setName("sudegnakno 2");
        }
        Font font22 = new Font();
        {
            font22.setImageResource("fonts/u2_metalona_regular");
            font22.setName("u2 metalona");
        }
        Font font23 = new Font();
        {
            font23.setImageResource("fonts/world_conflict_regular");
            font23.setName("world conflict");
        }
        Font font24 = new Font();
        {
            font24.setImageResource("fonts/xerography_regular");
            font24.setName("xerography");
        }
        Font font25 = new Font();
        {
            font25.setImageResource("fonts/beat_my_guest_regular");
            font25.setName("beat my guest");
        }
        Font font26 = new Font();
        {
            font26.setImageResource("fonts/camp_fire_regular");
            font26.setName("camp fire");
        }
        Font font27 = new Font();
        {
            font27.setImageResource("fonts/chocolate_drops_nf_regular");
            font27.setName("chocolate drops nf");
        }
        Font font28 = new Font();
        {
            font28.setImageResource("fonts/degrassi_regular");
            font28.setName("degrassi");
        }
        Font font29 = new Font();
        {
            font29.setImageResource("fonts/lexographer_regular");
            font29.setName("lexographer");
        }
        Font font30 = new Font();
        {
            font30.setImageResource("fonts/lorem_ipsum_regular");
            font30.setName("lorem ipsum");
        }
        Font font31 = new Font();
        {
            font31.setImageResource("fonts/pinewood_regular");
            font31.setName("pinewood");
        }
        Font font32 = new Font();
        {
            font32.setImageResource("fonts/the_rainmaker_regular");
            font32.setName("the rainmaker");
        }

        // font10 is added first so the default font sits at index 0; the rest keep numeric order
        // without it: font0 to font9 at 1 to 10, then font11 to font32 at 11 to 32, 33 fonts in
        // all.
        availableFonts.add(font10);
        availableFonts.add(font0);
        availableFonts.add(font1);
        availableFonts.add(font2);
        availableFonts.add(font3);
        availableFonts.add(font4);
        availableFonts.add(font5);
        availableFonts.add(font6);
        availableFonts.add(font7);
        availableFonts.add(font8);
        availableFonts.add(font9);
        availableFonts.add(font11);
        availableFonts.add(font12);
        availableFonts.add(font13);
        availableFonts.add(font14);
        availableFonts.add(font15);
        availableFonts.add(font16);
        availableFonts.add(font17);
        availableFonts.add(font18);
        availableFonts.add(font19);
        availableFonts.add(font20);
        availableFonts.add(font21);
        availableFonts.add(font22);
        availableFonts.add(font23);
        availableFonts.add(font24);
        availableFonts.add(font25);
        availableFonts.add(font26);
        availableFonts.add(font27);
        availableFonts.add(font28);
        availableFonts.add(font29);
        availableFonts.add(font30);
        availableFonts.add(font31);
        availableFonts.add(font32);

        // The same object as availableFonts.get(0), so the default matches that entry by identity
        // as well as by equals.
        selectedFont = font10;

        capturedPieceMovingOutStrategy = CapturedPieceMovingOutStrategy.PARALLELLY_BORD_PARTIALLY_RANDOM;
    }

    /**
     * Themes are equal when the id, the four selections and both positions all match; type,
     * strategy and the catalogue lists are ignored. Because instanceof accepts subclasses, a black
     * and a blue theme with the same id and selections compare equal. Objects.equals makes null
     * match null and delegates non-null selections to the nested classes' equals.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof WallpaperTheme)) {
            return false;
        }
        WallpaperTheme another = (WallpaperTheme) object;

        // The id is checked first, so themes with different ids are rejected before any selection
        // is compared.
        if (!Objects.equals(this.get_id(), another.get_id())) {
            return false;
        }
        if (!Objects.equals(this.selectedBoard, another.selectedBoard)) {
            return false;
        }
        if (!Objects.equals(this.selectedBackground, another.selectedBackground)) {
            return false;
        }
        if (!Objects.equals(this.selectedFrame, another.selectedFrame)) {
            return false;
        }
        if (!Objects.equals(this.selectedFont, another.selectedFont)) {
            return false;
        }
        if (!Objects.equals(this.selectedPositionPortrait, another.selectedPositionPortrait)) {
            return false;
        }
        if (!Objects.equals(this.selectedPositionLandscape, another.selectedPositionLandscape)) {
            return false;
        }

        return true;
    }

    /**
     * A background image with its icon and three color ints. Being an inner class, it needs an
     * enclosing theme, which is why subclasses create it inside their init method.
     */
    public class Background implements Serializable {
        private String imageResource;
        private String imageResourceIcon;
        /**
         * Stored as plain ints; the subclasses pass hexadecimal literals here.
         */
        private int colorWhiteName;
        private int colorBlackName;
        private int colorOtherInfo;

        public String getImageResource() {
            return imageResource;
        }

        public void setImageResource(String imageResource) {
            this.imageResource = imageResource;
        }

        public String getImageResourceIcon() {
            return imageResourceIcon;
        }

        public void setImageResourceIcon(String imageResourceIcon) {
            this.imageResourceIcon = imageResourceIcon;
        }

        public int getColorWhiteName() {
            return colorWhiteName;
        }

        public void setColorWhiteName(int colorWhiteName) {
            this.colorWhiteName = colorWhiteName;
        }

        public int getColorBlackName() {
            return colorBlackName;
        }

        public void setColorBlackName(int colorBlackName) {
            this.colorBlackName = colorBlackName;
        }

        public int getColorOtherInfo() {
            return colorOtherInfo;
        }

        public void setColorOtherInfo(int colorOtherInfo) {
            this.colorOtherInfo = colorOtherInfo;
        }

        /**
         * All five fields must match. Objects.equals boxes the int fields and compares the boxed
         * values, so equal literals on both sides match.
         */
        @Override
        public boolean equals(Object object) {
            if (object == null) {
                return false;
            }
            if (!(object instanceof Background)) {
                return false;
            }
            Background another = (Background) object;

            if (!Objects.equals(this.imageResource, another.imageResource)) {
                return false;
            }
            if (!Objects.equals(this.imageResourceIcon, another.imageResourceIcon)) {
                return false;
            }
            if (!Objects.equals(this.colorWhiteName, another.colorWhiteName)) {
                return false;
            }
            if (!Objects.equals(this.colorBlackName, another.colorBlackName)) {
                return false;
            }
            if (!Objects.equals(this.colorOtherInfo, another.colorOtherInfo)) {
                return false;
            }

            return true;
        }
    }

    /**
     * A board image with a square size per orientation; both sizes default to 0, and none of the
     * constructors shown set them.
     */
    public class Board implements Serializable {
        private String imageResource;
        private String imageResourceIcon;
        private int squareSizePortrait;
        private int squareSizeLandscape;

        public String getImageResource() {
            return imageResource;
        }

        public void setImageResource(String imageResource) {
            this.imageResource = imageResource;
        }

        public String getImageResourceIcon() {
            return imageResourceIcon;
        }

        public void setImageResourceIcon(String imageResourceIcon) {
            this.imageResourceIcon = imageResourceIcon;
        }

        public int getSquareSizePortrait() {
            return squareSizePortrait;
        }

        public void setSquareSizePortrait(int squareSizePortrait) {
            this.squareSizePortrait = squareSizePortrait;
        }

        public int getSquareSizeLandscape() {
            return squareSizeLandscape;
        }

        public void setSquareSizeLandscape(int squareSizeLandscape) {
            this.squareSizeLandscape = squareSizeLandscape;
        }

        /**
         * PORTRAIT returns the portrait size; any other value, null included, falls through to the
         * landscape size. Example: with portrait 90 and landscape 60, PORTRAIT gives 90 and
         * anything else gives 60.
         */
        public int getSquareSize(Device.Orientation orientation) {
            if (orientation == Device.Orientation.PORTRAIT) {
                return getSquareSizePortrait();
            }
            return getSquareSizeLandscape();
        }

        /**
         * Compares the image and both square sizes but not imageResourceIcon, so two boards that
         * differ only in icon are equal.
         */
        @Override
        public boolean equals(Object object) {
            if (object == null) {
                return false;
            }
            if (!(object instanceof Board)) {
                return false;
            }
            Board another = (Board) object;

            if (!Objects.equals(this.imageResource, another.imageResource)) {
                return false;
            }
            if (!Objects.equals(this.squareSizePortrait, another.squareSizePortrait)) {
                return false;
            }
            if (!Objects.equals(this.squareSizeLandscape, another.squareSizeLandscape)) {
                return false;
            }

            return true;
        }
    }

    /**
     * A frame overlay image with its icon and a size factor, which is 1.0 for every catalogue
     * entry except frame5.
     */
    public class Frame implements Serializable {
        private String imageResource;
        private String imageResourceIcon;
        private float size;

        public String getImageResource() {
            return imageResource;
        }

        public void setImageResource(String imageResource) {
            this.imageResource = imageResource;
        }

        public String getImageResourceIcon() {
            return imageResourceIcon;
        }

        public void setImageResourceIcon(String imageResourceIcon) {
            this.imageResourceIcon = imageResourceIcon;
        }

        public float getSize() {
            return size;
        }

        public void setSize(float size) {
            this.size = size;
        }

        /**
         * size is not compared, so frames with the same image and icon are equal whatever their
         * size.
         */
        @Override
        public boolean equals(Object object) {
            if (object == null) {
                return false;
            }
            if (!(object instanceof Frame)) {
                return false;
            }
            Frame another = (Frame) object;

            if (!Objects.equals(this.imageResource, another.imageResource)) {
                return false;
            }
            if (!Objects.equals(this.imageResourceIcon, another.imageResourceIcon)) {
                return false;
            }

            return true;
        }
    }

    /**
     * A font given by a resource path, written without a file extension, and a display name.
     */
    public class Font implements Serializable {
        private String imageResource;
        private String name;

        public String getImageResource() {
            return imageResource;
        }

        public void setImageResource(String imageResource) {
            this.imageResource = imageResource;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Both the resource path and the display name must match.
         */
        @Override
        public boolean equals(Object object) {
            if (object == null) {
                return false;
            }
            if (!(object instanceof Font)) {
                return false;
            }
            Font another = (Font) object;

            if (!Objects.equals(this.imageResource, another.imageResource)) {
                return false;
            }
            if (!Objects.equals(this.name, another.name)) {
                return false;
            }

            return true;
        }
    }

}
