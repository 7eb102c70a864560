/*
 * Plain holder of public String fields with setters. Nothing is parsed or checked here, so a
 * number such as minLength stays text until a caller converts it.
 */
package sbx.deeper.mobile.store.model;

/**
 * Lock password policy from a device command, each value held as a String. The fields start empty
 * (not null), so SharedPreferencesUtil.getProfile reads every stored value back.
 */
public class PasswdProfile {
    /**
     * CommandsTest sends nine profile values in this same field order (0, 1, 6, 2, 30, 5, 3, 1,
     * 8), and its checks match them: minimum length 6, 2 symbols, 5 minutes to lock, 30-day expiry
     * and 8 failed attempts.
     */
    public String allowSimple = "";					//允许简单密码
    public String requireAlphanumeric = "";			//需要字母数字
    public String minLength = "";					//最小长度
    public String minComplexChars = "";				//最少特殊字符数
    public String maxPINAgeInDays = "";				//密码有效期(天)
    public String maxInactivity = "";				//自动锁定前最长时间(分钟)
    public String pinHistory = "";					//密码历史
    public String maxGracePeriod = "";				//最长宽限期
    public String maxFailedAttempts = "";			//最多失败次数

    /**
     * Each setter assigns exactly what it is given. Passing null replaces the empty default.
     */
    public void setAllowSimple(String allowSimple) {
        this.allowSimple = allowSimple;
    }

    public void setRequireAlphanumeric(String requireAlphanumeric) {
        this.requireAlphanumeric = requireAlphanumeric;
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }

    public void setMinComplexChars(String minComplexChars) {
        this.minComplexChars = minComplexChars;
    }

    public void setMaxPINAgeInDays(String maxPINAgeInDays) {
        this.maxPINAgeInDays = maxPINAgeInDays;
    }

    public void setMaxInactivity(String maxInactivity) {
        this.maxInactivity = maxInactivity;
    }

    public void setPinHistory(String pinHistory) {
        this.pinHistory = pinHistory;
    }

    public void setMaxGracePeriod(String maxGracePeriod) {
        this.maxGracePeriod = maxGracePeriod;
    }

    public void setMaxFailedAttempts(String maxFailedAttempts) {
        this.maxFailedAttempts = maxFailedAttempts;
    }

    /**
     * Joins all nine values with no separator, so the result cannot be split back. The test values
     * above give "0162305318", and an all-empty profile gives "".
     */
    @Override
    public String toString() {
        return allowSimple+requireAlphanumeric+minLength+minComplexChars+maxPINAgeInDays+
                maxInactivity+pinHistory+maxGracePeriod+maxFailedAttempts;
    }
}
