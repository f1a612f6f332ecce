package com.calverex.smart.ipc.camera.panel.ui;

/**
 * String resource IDs, declared in interleaved runs rather than numeric order. Every value stays
 * below Integer.MAX_VALUE (2147483647). The largest, 2132026274, still fits in a positive int, so
 * no sign handling is needed.
 */
public final class R$string {
    public static int string_2132020597 = 2132020597;

    public static int string_2132020957 = 2132020957;

    public static int string_2132021518 = 2132021518;

    public static int string_2132020598 = 2132020598;

    public static int string_2132021037 = 2132021037;

    public static int string_2132021519 = 2132021519;

    public static int string_2132020617 = 2132020617;

    public static int string_2132021054 = 2132021054;

    public static int string_2132021522 = 2132021522;

    public static int string_2132020618 = 2132020618;

    public static int string_2132021058 = 2132021058;

    public static int string_2132022261 = 2132022261;

    public static int string_2132020620 = 2132020620;

    public static int string_2132021062 = 2132021062;

    public static int string_2132022316 = 2132022316;

    public static int string_2132020621 = 2132020621;

    public static int string_2132021072 = 2132021072;

    public static int string_2132022317 = 2132022317;

    public static int string_2132020622 = 2132020622;

    public static int string_2132021093 = 2132021093;

    public static int string_2132022559 = 2132022559;

    public static int string_2132020624 = 2132020624;

    public static int string_2132021101 = 2132021101;

    public static int string_2132022578 = 2132022578;

    public static int string_2132020641 = 2132020641;

    public static int string_2132021102 = 2132021102;

    public static int string_2132022582 = 2132022582;

    public static int string_2132020642 = 2132020642;

    public static int string_2132021103 = 2132021103;

    public static int string_2132022583 = 2132022583;

    public static int string_2132020643 = 2132020643;

    public static int string_2132021104 = 2132021104;

    public static int string_2132022584 = 2132022584;

    public static int string_2132020645 = 2132020645;

    public static int string_2132021198 = 2132021198;

    public static int string_2132022609 = 2132022609;

    public static int string_2132020647 = 2132020647;

    public static int string_2132021206 = 2132021206;

    public static int string_2132022619 = 2132022619;

    public static int string_2132020648 = 2132020648;

    public static int string_2132021207 = 2132021207;

    public static int string_2132022741 = 2132022741;

    public static int string_2132020649 = 2132020649;

    public static int string_2132021208 = 2132021208;

    public static int string_2132022848 = 2132022848;

    public static int string_2132020650 = 2132020650;

    public static int string_2132021209 = 2132021209;

    public static int string_2132023977 = 2132023977;

    public static int string_2132020651 = 2132020651;

    public static int string_2132021212 = 2132021212;

    public static int string_2132024017 = 2132024017;

    public static int string_2132020652 = 2132020652;

    public static int string_2132021213 = 2132021213;

    public static int string_2132025808 = 2132025808;

    public static int string_2132020653 = 2132020653;

    public static int string_2132021214 = 2132021214;

    public static int string_2132026274 = 2132026274;

    public static int string_2132020656 = 2132020656;

    public static int string_2132021215 = 2132021215;

    public static int string_2132020657 = 2132020657;

    public static int string_2132021216 = 2132021216;

    public static int string_2132020658 = 2132020658;

    public static int string_2132021217 = 2132021217;

    public static int string_2132020661 = 2132020661;

    public static int string_2132021218 = 2132021218;

    public static int string_2132020662 = 2132020662;

    public static int string_2132021219 = 2132021219;

    public static int string_2132020663 = 2132020663;

    public static int string_2132021240 = 2132021240;

    public static int string_2132020664 = 2132020664;

    public static int string_2132021405 = 2132021405;

    /**
     * 2132017163 is the smallest value in this class, even though it appears partway down the
     * list. Order of declaration carries no meaning.
     */
    public static int string_2132017163 = 2132017163;

    public static int string_2132020666 = 2132020666;

    public static int string_2132021406 = 2132021406;

    public static int string_2132017284 = 2132017284;

    public static int string_2132020670 = 2132020670;

    public static int string_2132021429 = 2132021429;

    public static int string_2132018166 = 2132018166;

    public static int string_2132020680 = 2132020680;

    public static int string_2132021431 = 2132021431;

    public static int string_2132018237 = 2132018237;

    public static int string_2132020684 = 2132020684;

    public static int string_2132021433 = 2132021433;

    public static int string_2132018238 = 2132018238;

    public static int string_2132020685 = 2132020685;

    public static int string_2132021434 = 2132021434;

    public static int string_2132018239 = 2132018239;

    public static int string_2132020713 = 2132020713;

    public static int string_2132021435 = 2132021435;

    public static int string_2132018240 = 2132018240;

    public static int string_2132020717 = 2132020717;

    public static int string_2132021436 = 2132021436;

    public static int string_2132018244 = 2132018244;

    public static int string_2132020728 = 2132020728;

    public static int string_2132021437 = 2132021437;

    public static int string_2132018254 = 2132018254;

    public static int string_2132020767 = 2132020767;

    public static int string_2132021441 = 2132021441;

    public static int string_2132018273 = 2132018273;

    public static int string_2132020827 = 2132020827;

    public static int string_2132021464 = 2132021464;

    public static int string_2132018294 = 2132018294;

    public static int string_2132020828 = 2132020828;

    public static int string_2132021467 = 2132021467;

    public static int string_2132018295 = 2132018295;

    public static int string_2132020829 = 2132020829;

    public static int string_2132021468 = 2132021468;

    public static int string_2132018296 = 2132018296;

    public static int string_2132020830 = 2132020830;

    public static int string_2132021469 = 2132021469;

    public static int string_2132018297 = 2132018297;

    public static int string_2132020831 = 2132020831;

    public static int string_2132021470 = 2132021470;

    public static int string_2132018298 = 2132018298;

    public static int string_2132020832 = 2132020832;

    public static int string_2132021474 = 2132021474;

    public static int string_2132018299 = 2132018299;

    public static int string_2132020862 = 2132020862;

    public static int string_2132021476 = 2132021476;

    public static int string_2132018300 = 2132018300;

    public static int string_2132020864 = 2132020864;

    public static int string_2132021477 = 2132021477;

    public static int string_2132018301 = 2132018301;

    public static int string_2132020865 = 2132020865;

    public static int string_2132021506 = 2132021506;

    public static int string_2132018302 = 2132018302;

    public static int string_2132020874 = 2132020874;

    public static int string_2132021507 = 2132021507;

    public static int string_2132018323 = 2132018323;

    public static int string_2132020883 = 2132020883;

    public static int string_2132021508 = 2132021508;

    public static int string_2132019028 = 2132019028;

    public static int string_2132020887 = 2132020887;

    public static int string_2132021509 = 2132021509;

    public static int string_2132019104 = 2132019104;

    public static int string_2132020892 = 2132020892;

    public static int string_2132021511 = 2132021511;

    /**
     * The values drop again here, from 2132021511 to 2132020415. Any tool that expects ascending
     * fields would misread this class.
     */
    public static int string_2132020415 = 2132020415;

    public static int string_2132020897 = 2132020897;

    public static int string_2132021512 = 2132021512;

    public static int string_2132020416 = 2132020416;

    public static int string_2132020898 = 2132020898;

    public static int string_2132021513 = 2132021513;

    public static int string_2132020417 = 2132020417;

    public static int string_2132020902 = 2132020902;

    public static int string_2132021516 = 2132021516;

    public static int string_2132020589 = 2132020589;

    public static int string_2132020944 = 2132020944;

    public static int string_2132021517 = 2132021517;

    /**
     * Only static members are declared, and this private constructor keeps the class from being
     * instantiated.
     */
    private R$string() {
    }
}
