/*
 * Gives each editable profile field a fixed integer code, numbered from 1 for HomeTown to 24 for
 * MiniEssay with no gaps, so a field can be found by its code.
 */
package com.zentafen.matchlocal.flows.edit

/**
 * Enumeration for fields from EditProfile question list.
 */
enum class EditProfileField(val code: Int) {
    HomeTown(1),
    Schools(2),
    FirstName(3),
    SummaryEssay(4),
    Work(5),
    Gender(6),
    GenderSeek(7),
    Zipcode(8),
    Height(9),
    BodyType(10),
    MaritalStatus(11),
    Ethnicity(12),
    Languages(13),
    Religion(14),
    EducationLevel(15),
    Smoking(16),
    Drinking(17),
    Exercise(18),
    HasKids(19),
    WantsKids(20),
    Pets(21),
    PoliticalView(22),
    Interests(23),
    MiniEssay(24)
}
