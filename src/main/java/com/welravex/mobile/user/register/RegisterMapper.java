/*
 * Converts the screen's FormInfo into a FormInfoEntity, copying most fields unchanged and
 * reformatting only gender and birthdate.
 */
package com.welravex.mobile.user.register;

import com.welravex.mobile.user.FormInfo;
import com.welravex.mobile.user.FormInfoEntity;

public class RegisterMapper {

    public FormInfoEntity map(FormInfo formInfo){
        String birthdate = this.mapBirthdate(formInfo.getBirthdate());
        String gender = this.mapGender(formInfo.getGender());

        return new FormInfoEntity.Builder()
                .setName(formInfo.getName())
                .setSurname(formInfo.getSurname())
                .setEmail(formInfo.getEmail())
                .setGender(gender)
                .setPhone(formInfo.getPhone())
                .setCountry(formInfo.getCountry())
                .setProvince(formInfo.getProvince())
                .setDistrict(formInfo.getDistrict())
                .setBirthdate(birthdate)
                .setPassword(formInfo.getPassword()).build();
    }

    /**
     * Returns "M" only for a case-insensitive match of "Masculino", so "masculino" also gives "M";
     * null and any other value, such as "Femenino", give "F".
     */
    private String mapGender(String gender) {
        String genderFormated = "F";
        if(gender == null){
            return genderFormated;
        }
        if(gender.equalsIgnoreCase("Masculino")){
            genderFormated = "M";
        }
        return genderFormated;
    }

    /**
     * Replaces every slash with a dash, so dd/MM/yyyy text becomes dd-MM-yyyy; text in other
     * formats has only its slashes changed, and null stays null.
     */
    private String mapBirthdate(String birthdate) {
        if(birthdate == null) {
            return null;
        }
        return birthdate.replace("/","-");
    }
}
