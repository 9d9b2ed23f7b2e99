package com.valdatro.android;

public final class R {
  private R() {}

  public static final class drawable {
    public static int assistant = 0x7f040000;
    public static int hero = 0x7f040001;
    public static int ic_arrow_left = 0x7f040002;
    public static int ic_bell = 0x7f040003;
    public static int ic_calculator = 0x7f040004;
    public static int ic_chevron_right = 0x7f04000b;
    public static int ic_circle_help = 0x7f04000c;
    public static int ic_ellipsis = 0x7f04000d;
    public static int ic_folder = 0x7f04000e;
    public static int ic_house = 0x7f04000f;
    public static int ic_plus = 0x7f040010;
    public static int ic_printer = 0x7f040011;
    public static int ic_search = 0x7f040012;
    public static int icon_512 = 0x7f040013;
    public static int ideas = 0x7f040014;
    public static int logo = 0x7f040015;
    public static int mark = 0x7f040016;
    public static int printer = 0x7f040024;
    public static int projects = 0x7f040025;
    public static int spool_template = 0x7f040026;
    public static int ui_home = 0x7f040027;
    public static int ui_printer_preview = 0x7f040028;

    private drawable() {}
  }

  public static final class string {
    public static int about = 0x7f080000;
    public static int alerts_hint = 0x7f080001;
    public static int app_name = 0x7f080003;
    public static int apply_color = 0x7f080004;
    public static int assistant = 0x7f080005;
    public static int assistant_hint = 0x7f080006;
    public static int assistant_unavailable = 0x7f080007;
    public static int back = 0x7f080009;
    public static int c = 0x7f08000c;
    public static int calculate = 0x7f08000a;
    public static int calculator_hint = 0x7f08000b;
    public static int camera = 0x7f080013;
    public static int camera_hint = 0x7f080014;
    public static int cancel = 0x7f080015;
    public static int cmyk_hint = 0x7f080018;
    public static int color_hint = 0x7f080019;
    public static int color_title = 0x7f08001a;
    public static int connection_hint = 0x7f08001b;
    public static int controls_hint = 0x7f08001c;
    public static int create = 0x7f08001d;
    public static int create_hint = 0x7f08001e;
    public static int development = 0x7f080021;
    public static int estimate = 0x7f080023;
    public static int filaments = 0x7f080024;
    public static int greeting = 0x7f080025;
    public static int hex = 0x7f080026;
    public static int home = 0x7f080027;
    public static int home_intro = 0x7f080028;
    public static int inspiration = 0x7f08002a;
    public static int installed_version = 0x7f08002b;
    public static int invalid_color = 0x7f08002c;
    public static int invalid_number = 0x7f08002d;
    public static int job_hint = 0x7f08002e;
    public static int k = 0x7f080030;
    public static int language = 0x7f08002f;
    public static int m = 0x7f080068;
    public static int mass = 0x7f080069;
    public static int more = 0x7f08006b;
    public static int no_results = 0x7f08006d;
    public static int not_connected = 0x7f08006e;
    public static int notifications = 0x7f080070;
    public static int overview = 0x7f080071;
    public static int pause = 0x7f080072;
    public static int preview_color = 0x7f080073;
    public static int preview_notice = 0x7f080074;
    public static int price = 0x7f080075;
    public static int printer = 0x7f08007f;
    public static int printer_preview = 0x7f080076;
    public static int printer_title = 0x7f080077;
    public static int printers = 0x7f080078;
    public static int printers_hint = 0x7f080079;
    public static int printing = 0x7f08007a;
    public static int projects = 0x7f08007b;
    public static int projects_hint = 0x7f08007c;
    public static int queue = 0x7f08007d;
    public static int queue_hint = 0x7f08007e;
    public static int quick_actions = 0x7f080080;
    public static int release_hint = 0x7f080081;
    public static int scan_stl = 0x7f080083;
    public static int search = 0x7f080082;
    public static int search_tools = 0x7f080086;
    public static int settings = 0x7f080084;
    public static int settings_hint = 0x7f080085;
    public static int spool_description = 0x7f080087;
    public static int stock = 0x7f08008c;
    public static int stock_hint = 0x7f08008d;
    public static int tagline = 0x7f080090;
    public static int tools = 0x7f080092;
    public static int unavailable = 0x7f080093;
    public static int welcome = 0x7f080095;
    public static int y = 0x7f080096;

    private string() {}
  }

  public static final class style {
    public static int Theme_Valdatro = 0x7f09000a;

    private style() {}
  }

  public static final class xml {
    public static int locales_config = 0x7f0b0000;

    private xml() {}
  }
}
