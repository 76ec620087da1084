/*
 * Carries the values of a user form, including a repeated password, as plain strings that are set
 * once through the nested Builder and then only read. Nothing is parsed or checked here: dates,
 * gender and phone stay raw text, and any field may be null.
 */
package com.welravex.mobile.user;

public class FormInfo {

    private String name;
    private String surname;
    private String password;
    private String repeatPassword;
    private String email;
    private String gender;
    private String phone;

    /**
     * Location is kept as three separate strings, and no link between them is checked.
     */
    private String country;
    private String province;
    private String district;

    private String birthdate;

    private FormInfo(){}

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returned as given; nothing in this class compares it with the password.
     */
    public String getRepeatPassword() {
        return repeatPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getBirthdate() {
        return birthdate;
    }


    public static class Builder {

        /**
         * The single instance that every setter writes into; build returns it without copying, so
         * a builder reused after build keeps changing that same object.
         */
        private FormInfo formInfo;

        public Builder() {
            formInfo = new FormInfo();
        }

        public Builder setName(String name) {
            formInfo.name = name;
            return this;
        }

        public Builder setSurname(String surname) {
            formInfo.surname = surname;
            return this;
        }

        public Builder setPassword(String password) {
            formInfo.password = password;
            return this;
        }

        public Builder setRepeatPassword(String repeatPassword) {
            formInfo.repeatPassword = repeatPassword;
            return this;
        }

        public Builder setEmail(String email) {
            formInfo.email = email;
            return this;
        }

        public Builder setGender(String gender) {
            formInfo.gender = gender;
            return this;
        }

        public Builder setPhone(String phone) {
            formInfo.phone = phone;
            return this;
        }

        public Builder setCountry(String country) {
            formInfo.country = country;
            return this;
        }

        public Builder setProvince(String province) {
            formInfo.province = province;
            return this;
        }

        public Builder setDistrict(String district) {
            formInfo.district = district;
            return this;
        }

        public Builder setBirthdate(String birthdate) {
            formInfo.birthdate = birthdate;
            return this;
        }


        /**
         * Does no validation, so a form built with no setters called has every field null.
         */
        public FormInfo build() {
            return formInfo;
        }
    }
}
