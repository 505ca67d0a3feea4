/*
 * Mutable request carrying a member id and contact details, answered by a
 * RetrieveEmailResponseEvent. Every field starts null until a setter fills it, and no field is
 * checked or required here.
 */
package com.zentafen.matchlocal.events;

public class RetrieveEmailRequestEvent extends RequestEvent<RetrieveEmailResponseEvent> {
    /**
     * Boxed Integer, so an unset member id reads as null rather than 0.
     */
    private Integer memberId;
    private String email;
    private String firstName;
    private String lastName;
    private String phone;

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
