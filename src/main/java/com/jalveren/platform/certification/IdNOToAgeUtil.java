package com.jalveren.platform.certification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IdNOToAgeUtil {

    /**
     * Age in whole years today from an 18-digit (birth date yyyyMMdd at 6..13) or 15-digit
     * (yyMMdd at 6..11, in the 1900s) ID number; -1 when the number is malformed.
     */
    public static int IdNOToAge(String idNO) {
        String birthday;
        if (idNO == null) {
            return -1;
        } else if (idNO.matches("\\d{17}[\\dXx]")) {
            birthday = idNO.substring(6, 14);
        } else if (idNO.matches("\\d{15}")) {
            birthday = "19" + idNO.substring(6, 12);
        } else {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(format.parse(birthday));
        } catch (ParseException e) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age < 0 ? -1 : age;
    }
}
