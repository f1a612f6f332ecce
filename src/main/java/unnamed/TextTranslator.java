package unnamed;

public class TextTranslator {
    private static kn1 translator;

    static {
        translator = new tj(new kn1[]{
                new c38(vf4.f),
                new c38(vf4.h),
                new jf9(new jf9.a[0])
        });
    }

    /**
     * Every caller shares the one translator built in the static block.
     */
    public static String translate(CharSequence input) {
        return translator.b(input);
    }
}
