/*
 * Holds integer identifiers for resources, sorted into nested holder classes by kind: attributes,
 * styles, dimensions, drawables, colors, strings, view and layout ids, arrays, booleans and an XML
 * file. Nothing here runs logic; callers read static fields by qualified name, such as
 * R2.String.ok. Most fields have initializers and are therefore compile-time constants that the
 * compiler copies into calling code. Others are blank finals set in static initializer blocks, so
 * they are read at run time when the nested class first initializes. Styleable pairs an array of
 * five Attr values with index constants that address it.
 */
package app.generated;

/**
 * The class is final and its constructor is private, so it only serves as a namespace for the
 * nested holders and can neither be subclassed nor instantiated from outside.
 */
public final class R2 {
   /**
    * Blocks instantiation from outside; every nested holder repeats this pattern for the same
    * reason.
    */
   private R2() {}

   /**
    * Attributes resources. 
    */
   public static final class Attr {
      private Attr() {}
      /**
       * Every Attr value shares the 0x7f03 upper half. The same five values appear, in ascending
       * order, in Styleable.com_admob_android_ads_AdView, so a change here must be mirrored there.
       */
      public static final int backgroundColor = 0x7f030035;
      public static final int keywords = 0x7f030092;
      public static final int primaryTextColor = 0x7f0300bc;
      public static final int refreshInterval = 0x7f0300c5;
      public static final int secondaryTextColor = 0x7f0300c9;
   }

   /**
    * Style resources.
    */
   public static final class Style {
      /**
       * Each Style value shares the 0x7f0e upper half, which keeps style ids distinct from the ids
       * in every other holder except Styleable's array, which only reuses Attr values.
       */
      private Style() {}
      public static final int DialogButtonBackgroundStyle = 0x7f0e00ae;
      public static final int DialogButtonStyle = 0x7f0e00af;
      public static final int DialogItemTextBoldStyle = 0x7f0e00b4;
      public static final int DialogItemTextStyle = 0x7f0e00b5;
      public static final int DialogSeparatorStyle = 0x7f0e00b7;
      public static final int DialogStyle = 0x7f0e00b8;
      public static final int DialogTextBoldStyle = 0x7f0e00bb;
      public static final int DialogTextHeadingStyle = 0x7f0e00bc;
      public static final int DialogTextScoreStyle = 0x7f0e00bd;
      public static final int DialogTextStyle = 0x7f0e00be;
      /**
       * Declared without an initializer and set in the static block below, so this is not a
       * constant expression. It cannot be a case label in a switch, and callers read its current
       * value at run time instead of a copied literal.
       */
      public static final int DialogTheme;
      public static final int DialogTitleStyle = 0x7f0e00c1;
      public static final int SemiTransparentTheme = 0x7f0e00ed;
      public static final int Theme = 0x7f0e0127;
      public static final int Theme_Translucent = 0x7f0e013e;
      public static final int Theme_Transparent = 0x7f0e013f;
      public static final int TransparentTheme = 0x7f0e0147;

      static {
         // A blank final must be definitely assigned exactly once during class initialization, so
         // removing this line is a compile error. The value 0x7f0e00bf falls between
         // DialogTextStyle (0x7f0e00be) and DialogTitleStyle (0x7f0e00c1).
         DialogTheme = 0x7f0e00bf;
      }
   }

   /**
    * Styleable attributes. 
    */
   public static final class Styleable {
      private Styleable() {}
      /**
       * Lists the five Attr ids in the same order as the offset constants below. A lookup such as
       * com_admob_android_ads_AdView[com_admob_android_ads_AdView_refreshInterval] reads index 3,
       * which is 0x7f0300c5 and equals Attr.refreshInterval. The array's contents are mutable even
       * though the reference is final.
       */
      public static final int[] com_admob_android_ads_AdView={
         0x7f030035, 0x7f030092, 0x7f0300bc, 0x7f0300c5,
         0x7f0300c9
      };
      // Offsets into com_admob_android_ads_AdView.
      public static final int com_admob_android_ads_AdView_backgroundColor = 0;
      /**
       * Offset 1 selects 0x7f030092, the same value as Attr.keywords. Offsets and array positions
       * must stay in step: inserting an entry shifts every later index.
       */
      public static final int com_admob_android_ads_AdView_keywords = 1;
      public static final int com_admob_android_ads_AdView_primaryTextColor = 2;
      public static final int com_admob_android_ads_AdView_refreshInterval = 3;
      /**
       * The highest offset, 4, is the array length minus one. Adding an attribute means appending
       * to the array and adding offset 5.
       */
      public static final int com_admob_android_ads_AdView_secondaryTextColor = 4;
   }

   /**
    * XML resource files. 
    */
   public static final class Xml {
      private Xml() {}
      /**
       * The only Xml entry; its 0x7f10 upper half sets it apart from the other holders.
       */
      public static final int settings = 0x7f100002;
   }

   /**
    * Dimension resources.
    */
   public static final class DI {
      /**
       * Its constructor is private like the others; its fields carry the 0x7f06 upper half.
       */
      private DI() {}
      /**
       * Names in this class mirror the dialog styles in Style, but the two sets of values differ
       * in their upper half, so a dimension id cannot be passed where a style id is expected
       * without yielding a different resource.
       */
      public static final int dialog_background_padding = 0x7f060057;
      public static final int dialog_button_margintop = 0x7f06005a;
      public static final int dialog_content_margin = 0x7f06005b;
      public static final int dialog_heading_margintop = 0x7f06005c;
      public static final int dialog_heading_size = 0x7f06005d;
      public static final int dialog_margin_leftright = 0x7f06005f;
      public static final int dialog_margin_topbottom = 0x7f060061;
      public static final int dialog_result_padding = 0x7f060063;
      public static final int dialog_score_size = 0x7f060064;
      public static final int dialog_scrollview_marginbottom = 0x7f060065;
      public static final int dialog_separator_marginsides = 0x7f060066;
      public static final int dialog_space_adjust = 0x7f060067;
      public static final int dialog_space_big = 0x7f060068;
      public static final int dialog_space_small = 0x7f060069;
      public static final int dialog_text_marginside = 0x7f06006a;
      public static final int dialog_text_size = 0x7f06006b;
      public static final int dialog_title_padding = 0x7f06006c;
   }

   /**
    * Drawable resources.
    */
   public static final class Drawable {
      /**
       * The drawable ids share the 0x7f07 upper half and mostly ascend with their names.
       */
      private Drawable() {}
      public static final int button_again = 0x7f070063;
      public static final int button_check = 0x7f070064;
      public static final int button_get = 0x7f070065;
      public static final int button_menu = 0x7f070066;
      /**
       * This blank final gets its value in the static block, so it is read at class initialization
       * and is not usable as a switch case label.
       */
      public static final int dialog_alert;
      public static final int dialog_background_button = 0x7f07006a;
      public static final int dialog_background_main = 0x7f07006b;
      public static final int dialog_badge_background = 0x7f07006c;
      public static final int dialog_badge_button = 0x7f07006d;
      public static final int dialog_button_ok = 0x7f07006e;
      public static final int item_dialog_about = 0x7f07006f;
      public static final int item_dialog_connection = 0x7f070070;
      public static final int item_dialog_help = 0x7f070071;
      public static final int item_dialog_separator = 0x7f070072;
      public static final int menu_awards = 0x7f07007c;
      public static final int menu_back = 0x7f07007d;
      public static final int menu_buy = 0x7f07007e;
      public static final int menu_help = 0x7f07007f;
      public static final int menu_info = 0x7f070080;
      public static final int menu_player = 0x7f070081;
      public static final int menu_records = 0x7f070082;
      public static final int menu_settings = 0x7f070083;
      public static final int menu_update = 0x7f070084;

      static {
         // Places dialog_alert at 0x7f070069, just before dialog_background_button at 0x7f07006a.
         dialog_alert = 0x7f070069;
      }
   }

   /**
    * Color resources.
    */
   public static final class Color {
      private Color() {}
      /**
       * The color ids share the 0x7f05 upper half.
       */
      public static final int black = 0x7f05001e;
      public static final int blue_medium = 0x7f05001f;
      public static final int brown = 0x7f050026;
      public static final int brown_light = 0x7f050027;
      public static final int brown_medium = 0x7f050028;
      public static final int dialog_text = 0x7f050030;
      public static final int dialog_text_link = 0x7f050031;
      public static final int green = 0x7f05003a;
      public static final int green_dark = 0x7f05003b;
      public static final int orange = 0x7f05004e;
      public static final int red = 0x7f050057;
      public static final int red_dark = 0x7f050058;
      public static final int semitransparent = 0x7f050060;
      public static final int transparent = 0x7f050069;
      public static final int white = 0x7f05006a;
      public static final int white_light = 0x7f05006b;
      public static final int yellow = 0x7f05006c;
      public static final int yellow_dark = 0x7f05006d;
   }

   /**
    * String resources.
    */
   public static final class String {
      /**
       * Inside R2, the simple name String refers to this nested class and not java.lang.String, so
       * any code added within R2 that needs text strings must write java.lang.String in full.
       */
      private String() {}
      /**
       * Some names here also appear in other holders with different values. For example,
       * category_display is 0x7f0d0039 here but 0x7f040003 in Bool, and settings_login is
       * 0x7f0d00c9 here but 0x7f0a003c in Id. The holder class therefore decides which resource is
       * meant.
       */
      public static final int about = 0x7f0d0027;
      public static final int app_email = 0x7f0d002d;
      public static final int app_site = 0x7f0d002f;
      public static final int calibration_faster = 0x7f0d0034;
      public static final int calibration_insensitive = 0x7f0d0035;
      public static final int calibration_sensitive = 0x7f0d0036;
      public static final int calibration_slower = 0x7f0d0037;
      /**
       * This is one of twelve blank finals in this class (cancel, connection_message,
       * connection_title, the two crashreport fields, ok, and six update fields). All twelve are
       * assigned in the static block at the end of the class.
       */
      public static final int cancel;
      public static final int category_display = 0x7f0d0039;
      public static final int category_game = 0x7f0d003a;
      public static final int category_player = 0x7f0d003b;
      public static final int connection_message;
      public static final int connection_text = 0x7f0d0041;
      public static final int connection_title;
      public static final int country_error_auth = 0x7f0d0044;
      public static final int country_error_invalid = 0x7f0d0045;
      public static final int country_error_player = 0x7f0d0046;
      public static final int crashreport_message;
      public static final int crashreport_title;
      public static final int designed = 0x7f0d004c;
      public static final int designer_name = 0x7f0d004d;
      public static final int developed = 0x7f0d004e;
      public static final int developer_name = 0x7f0d004f;
      public static final int done = 0x7f0d0053;
      public static final int ghost_type_best = 0x7f0d0059;
      public static final int ghost_type_local = 0x7f0d005a;
      public static final int ghost_type_online = 0x7f0d005b;
      public static final int hint_password = 0x7f0d0075;
      public static final int internet_connection = 0x7f0d0077;
      public static final int name_error_auth = 0x7f0d007d;
      public static final int name_error_exists = 0x7f0d007e;
      public static final int name_error_invalid = 0x7f0d007f;
      public static final int name_error_invalid_name = 0x7f0d0080;
      public static final int name_error_notfound = 0x7f0d0081;
      public static final int name_error_password = 0x7f0d0082;
      public static final int not_set = 0x7f0d0087;
      public static final int off = 0x7f0d008a;
      public static final int ok;
      public static final int on = 0x7f0d008c;
      public static final int online_player_information = 0x7f0d008d;
      public static final int password_error_auth = 0x7f0d008f;
      public static final int password_error_invalid = 0x7f0d0090;
      public static final int password_error_player = 0x7f0d0091;
      public static final int paypal_connecting = 0x7f0d0092;
      public static final int paypal_message = 0x7f0d0093;
      public static final int paypal_payment_cancelled = 0x7f0d0094;
      public static final int paypal_payment_failed = 0x7f0d0095;
      public static final int paypal_payment_success = 0x7f0d0096;
      public static final int preference_calibration_summary = 0x7f0d0098;
      public static final int preference_calibration_title = 0x7f0d0099;
      public static final int preference_country_dialog = 0x7f0d009a;
      public static final int preference_country_summary = 0x7f0d009b;
      public static final int preference_country_title = 0x7f0d009c;
      public static final int preference_flag_summary = 0x7f0d009d;
      public static final int preference_flag_title = 0x7f0d009e;
      public static final int preference_ghost_summary = 0x7f0d009f;
      public static final int preference_ghost_title = 0x7f0d00a0;
      public static final int preference_ghosttype_dialog = 0x7f0d00a1;
      public static final int preference_ghosttype_summary = 0x7f0d00a2;
      public static final int preference_ghosttype_title = 0x7f0d00a3;
      public static final int preference_menu_animated_summary = 0x7f0d00a4;
      public static final int preference_menu_animated_title = 0x7f0d00a5;
      public static final int preference_name_dialog = 0x7f0d00a6;
      public static final int preference_name_summary = 0x7f0d00a7;
      public static final int preference_name_title = 0x7f0d00a8;
      public static final int preference_particles_summary = 0x7f0d00a9;
      public static final int preference_particles_title = 0x7f0d00aa;
      public static final int preference_password_dialog = 0x7f0d00ab;
      public static final int preference_password_summary = 0x7f0d00ac;
      public static final int preference_password_title = 0x7f0d00ad;
      public static final int preference_shadow_summary = 0x7f0d00ae;
      public static final int preference_shadow_title = 0x7f0d00af;
      public static final int preference_sound_summary = 0x7f0d00b0;
      public static final int preference_sound_title = 0x7f0d00b1;
      public static final int preference_theme_summary = 0x7f0d00b2;
      public static final int preference_theme_title = 0x7f0d00b3;
      public static final int preference_vibrate_summary = 0x7f0d00b4;
      public static final int preference_vibrate_title = 0x7f0d00b5;
      public static final int settings_login = 0x7f0d00c9;
      public static final int site = 0x7f0d00ca;
      public static final int support = 0x7f0d00d1;
      /**
       * Shares its name with Id.update (0x7f0a0040). This one resolves to 0x7f0d00de once the
       * static block runs.
       */
      public static final int update;
      public static final int update_available;
      public static final int update_error;
      public static final int update_market;
      public static final int update_message = 0x7f0d00e2;
      public static final int update_new = 0x7f0d00e3;
      public static final int update_none;
      public static final int update_old = 0x7f0d00e5;
      public static final int update_title;
      public static final int updating_country = 0x7f0d00e7;
      public static final int updating_name = 0x7f0d00e8;
      public static final int updating_password = 0x7f0d00e9;
      public static final int version = 0x7f0d00ea;
      public static final int website_back = 0x7f0d00ee;
      public static final int website_player = 0x7f0d00ef;

      static {
         // These assignments run in order when the class initializes. Each blank final above must
         // get exactly one assignment here, or the class does not compile.
         cancel = 0x7f0d0038;
         connection_message = 0x7f0d0040;
         connection_title = 0x7f0d0042;
         crashreport_message = 0x7f0d0047;
         crashreport_title = 0x7f0d0048;
         ok = 0x7f0d008b;
         update = 0x7f0d00de;
         update_available = 0x7f0d00df;
         update_error = 0x7f0d00e0;
         update_market = 0x7f0d00e1;
         update_none = 0x7f0d00e4;
         update_title = 0x7f0d00e6;
      }
   }

   /**
    * Layout resources.
    */
   public static final class Id {
      /**
       * The javadoc calls these layout resources, but the values carry the 0x7f0a upper half,
       * unlike Layout.website at 0x7f0b0000, so the two holders are not interchangeable.
       */
      private Id() {}
      public static final int admob_bottom = 0x7f0a001d;
      public static final int admob_top = 0x7f0a001e;
      /**
       * Assigned in the static block, so reading it triggers initialization of Id, which sets it
       * to 0x7f0a0022.
       */
      public static final int dialog_about;
      public static final int dialog_connection;
      public static final int dialog_help;
      public static final int paypal = 0x7f0a0037;
      public static final int settings_calibration = 0x7f0a003b;
      public static final int settings_login = 0x7f0a003c;
      public static final int settings_update = 0x7f0a003d;
      /**
       * Id.update, ViewId.ok and Layout.website each share a name with a field in another holder
       * while holding their own value.
       */
      public static final int update;
      public static final int website;

      static {
         dialog_about = 0x7f0a0022;
         dialog_connection = 0x7f0a0024;
         dialog_help = 0x7f0a0028;
         update = 0x7f0a0040;
         website = 0x7f0a0041;
      }
   }

   /**
    * Menu resources.
    */
   public static final class Layout {
      private Layout() {}
      /**
       * The only entry here; it is set to 0x7f0b0000 in the static block instead of by an
       * initializer, so it is not a compile-time constant.
       */
      public static final int website;

      static {
         website = 0x7f0b0000;
      }
   }

   /**
    * Array resources.
    */
   public static final class StringArray {
      private StringArray() {}
      /**
       * The three array ids run consecutively from 0x7f020000. ghost_list and ghost_values sit
       * next to each other, at 0x7f020001 and 0x7f020002.
       */
      public static final int country_names = 0x7f020000;
      public static final int ghost_list = 0x7f020001;
      public static final int ghost_values = 0x7f020002;
   }

   /**
    * Holds integer ids, not boolean values. They share the 0x7f04 upper half and run consecutively
    * from 0x7f040003 to 0x7f040012.
    */
   public static final class Bool {
      private Bool() {}
      /**
       * This field has the same name as String.category_display (0x7f0d0039) but a different
       * value, so the id of a boolean and the id of its label must come from their own holders.
       */
      public static final int category_display = 0x7f040003;
      public static final int category_game = 0x7f040004;
      public static final int category_player = 0x7f040005;
      public static final int display_fog = 0x7f040006;
      public static final int display_menu_animated = 0x7f040007;
      public static final int display_particles = 0x7f040008;
      public static final int display_theme = 0x7f040009;
      public static final int game_calibration = 0x7f04000a;
      public static final int game_flag = 0x7f04000b;
      public static final int game_ghost = 0x7f04000c;
      public static final int game_ghost_type = 0x7f04000d;
      public static final int game_sound = 0x7f04000e;
      public static final int game_vibrate = 0x7f04000f;
      public static final int player_country = 0x7f040010;
      public static final int player_name = 0x7f040011;
      public static final int player_password = 0x7f040012;
   }

   /**
    * View ids.
    */
   public static final class ViewId {
      /**
       * The view ids share the 0x7f08 upper half, which keeps them apart from Id's 0x7f0a values
       * even where names repeat, as with website.
       */
      private ViewId() {}
      public static final int ad = 0x7f080019;
      public static final int button = 0x7f08002a;
      public static final int calibration_speed = 0x7f080039;
      public static final int calibration_tilt = 0x7f08003a;
      public static final int connection = 0x7f080043;
      public static final int designed_text = 0x7f08004d;
      public static final int developed_text = 0x7f08004f;
      public static final int dialog_background = 0x7f080050;
      public static final int dialog_button_background = 0x7f080052;
      public static final int login_password = 0x7f080075;
      /**
       * This is one of seven blank finals in ViewId, all assigned in the static block below. Like
       * the other blank finals in R2, they are not constant expressions, so a switch over view ids
       * cannot use them as case labels.
       */
      public static final int menu_back;
      public static final int menu_player;
      public static final int new_version;
      public static final int ok;
      public static final int old_version;
      public static final int progress = 0x7f08008a;
      public static final int progress_text = 0x7f08008d;
      public static final int scrollview = 0x7f08009d;
      public static final int separator = 0x7f0800ab;
      public static final int site_text = 0x7f0800b0;
      public static final int support_text = 0x7f0800b9;
      public static final int title = 0x7f0800c4;
      public static final int version;
      public static final int version_text = 0x7f0800cd;
      public static final int website;

      static {
         menu_back = 0x7f080078;
         menu_player = 0x7f080079;
         new_version = 0x7f080080;
         // ViewId.ok is 0x7f080087, while String.ok is 0x7f0d008b. Passing one where the other is
         // expected selects a different resource.
         ok = 0x7f080087;
         old_version = 0x7f080088;
         version = 0x7f0800cc;
         // The last assignment in R2; it completes initialization of ViewId, and after that every
         // field in the holder holds its final value.
         website = 0x7f0800ce;
      }
   }
}
