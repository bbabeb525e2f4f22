/*
 * Codes 1 to 19. Most pair an event with its failure at the next number, such as Login 3 and
 * LoginFail 4. PayExit 9 has no partner, so later pairs start on even numbers.
 */
package org.talvedor.sdk.base.util;

/**
 * The codes PolyListener.onSuccess reports; each is distinct.
 */
public class CallbackCode {
    /**
     * YiNiu sends this right after it starts SDK init, without waiting for an SDK result.
     */
    public static final int CallBack_Start = 1;
    public static final int CallBack_StartFail = 2;
    public static final int CallBack_Login = 3;
    public static final int CallBack_LoginFail = 4;
    public static final int CallBack_CutLogin = 5;
    public static final int CallBack_CutLoginFail = 6;
    public static final int CallBack_PaySuccess = 7;
    /**
     * YiNiu sends this when the pay callback is anything other than "0", and when an order key is
     * missing.
     */
    public static final int CallBack_PayFail = 8;
    /**
     * Has no failure code, which is why CreatRole begins at 10.
     */
    public static final int CallBack_PayExit = 9;
    public static final int CallBack_CreatRole = 10;
    public static final int CallBack_CreatRoleFail = 11;
    public static final int CallBack_Role = 12;
    public static final int CallBack_RoleFail = 13;
    public static final int CallBack_Renzheng = 14;
    public static final int CallBack_RenzhengFail = 15;
    public static final int CallBack_LoginExit = 16;
    public static final int CallBack_LoginExitFail = 17;
    /**
     * YiNiu sends this for exit result codes -2 and 1.
     */
    public static final int CallBack_LoginExitGame = 18;
    public static final int CallBack_LoginExitGameFail = 19;
}
