package dormedor.com.amr_adapter_admob_2;

public final class R {
  private R() {}

  public static final class layout {
    private layout() {}

    public static int prinerel_native_admob_2 = 0x7f0b002d;
    public static int prinerel_native_admob_nextgen = 0x7f0b002e;
  }
}
