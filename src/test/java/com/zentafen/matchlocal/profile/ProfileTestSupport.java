package com.zentafen.matchlocal.profile;

import com.zentafen.matchlocal.account.AccountTestSupport;

import org.junit.Before;

import stubserver.Member;

/** The replacement server with Ana and Ben, Ana signed in through the session request (as the start screen does with remembered credentials). */
public abstract class ProfileTestSupport extends AccountTestSupport {
    protected Member ana;
    protected Member ben;

    @Before
    public void signInAsAna() {
        if (server.findMember("ana@example.com") == null) {
            server.registerMember("ana", "ana@example.com", "secret1", Member.FEMALE, Member.MALE, "1990-04-02", "75201")
                    .profileSubmitted = true;
            server.registerMember("ben", "ben@example.com", "secret2", Member.MALE, Member.FEMALE, "1988-07-09", "75201")
                    .profileSubmitted = true;
        }
        ana = server.findMember("ana@example.com");
        ben = server.findMember("ben@example.com");
        signIn("ana@example.com", "secret1");
    }
}
