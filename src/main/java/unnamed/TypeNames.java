package unnamed;

/** Record type numbers as text, in the generic form TYPEn (no table of mnemonics is given). */
public final class TypeNames {
    private TypeNames() {
    }

    public static String typeToString(int type) {
        return "TYPE" + type;
    }
}
