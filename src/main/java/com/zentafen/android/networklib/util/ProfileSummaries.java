/*
 * Turns dating-profile data into display rows for profile screens: one row per answered attribute,
 * paired with a numeric row code and a highlight flag. Two input shapes are handled. UserProfile
 * carries flat coded fields, which ResponseFormatter converts to text. UserDetails carries lists
 * of attribute/answer-id pairs, which AttributeHelper or findPreferenceValues look up by attribute
 * id. Each builder first gathers the answer ids the viewer has in common with the profile, then
 * feeds them to the formatter for every row so that shared answers can be highlighted. A single
 * Toggle per call carries each row's highlight result from the formatter back to the
 * ResponseEntry, so it must be cleared before the row's formatter call and read right after it.
 */
package com.zentafen.android.networklib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.util.Pair;

import com.zentafen.android.networklib.R;
import com.zentafen.android.networklib.model.AnswerSelection;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.MatchCriteria;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.adapter.College;
import com.zentafen.android.networklib.model.adapter.School;
import com.zentafen.android.networklib.model.adapter.SimilaritiesG4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stateless collection of static builders and small predicates; every public method works only on
 * its arguments plus the shared unitSuffix text.
 */
public class ProfileSummaries {
  /**
   * Appended after centimetre values in the flat-profile height rows; it carries a space on both
   * sides, so 170 becomes "170 cm ".
   */
  private static String unitSuffix = " cm ";

  /**
   * Builds the self-description rows for a flat UserProfile in a fixed order, skipping any row
   * whose text is empty. A null profile yields an empty list. Every coded row resolves its text
   * with ResponseFormatter using the shared answer ids and takes its highlight flag from the
   * Toggle.
   */
  public static ArrayList<ResponseEntry> buildProfileItems(UserProfile profile, Context ctx) {
    ArrayList<ResponseEntry> responses = new ArrayList<>();
    if (profile == null) {
      return responses;
    }
    final Toggle state = new Toggle();
    List<Integer> receivedAnswers = new ArrayList<>();
    boolean selfHeight = false;
    // Merges the answer ids of every self attribute into one list; this list is what lets the
    // formatter decide, row by row, whether the viewer shares an answer. With no similarities it
    // stays empty.
    if (profile.getSimilarities() != null && profile.getSimilarities().getSelf() != null) {
      selfHeight = profile.getSimilarities().getSelf().isHeightVisible();
      if (profile.getSimilarities().getSelf().getAttributes() != null) {
        for (AnswerSelection list : profile.getSimilarities().getSelf().getAttributes()) {
          receivedAnswers.addAll(list.getAnswerIds());
        }
      }
    }

    // Cleared before each formatter call, so the flag read afterwards belongs to this row and not
    // to one built earlier.
    state.disable();
    CharSequence marital = ResponseFormatter.formatCode(ctx, profile.getMarital(), receivedAnswers, state);
    if (!TextUtils.isEmpty(marital)) {
      responses.add(new ResponseEntry(1000, marital, state.isEnabled()));
    }

    CharSequence height;
    // The Latin-America site shows raw centimetres (for example 170 gives "170 cm "); elsewhere
    // the profile's own display height string is used as given.
    if (SiteUtils.isLatinAmerica()) {
      height = profile.getHeightCm() + unitSuffix;
    } else {
      height = profile.getDisplayHeight();
    }
    if (!TextUtils.isEmpty(height)) {
      // Height highlighting comes from the similarity flag rather than the Toggle; when it is set,
      // the text is also colored, so the colored text and the flag always agree.
      responses.add(new ResponseEntry(1001, selfHeight ? applyBlueColor(height) : height, selfHeight));
    }

    state.disable();
    CharSequence bodyType = ResponseFormatter.formatCode(ctx, profile.getBodyType(), receivedAnswers, state);
    if (!TextUtils.isEmpty(bodyType)) {
      responses.add(new ResponseEntry(1002, bodyType, state.isEnabled()));
    }

    state.disable();
    CharSequence education = ResponseFormatter.formatCode(ctx, profile.getEducation(), receivedAnswers, state);
    if (!TextUtils.isEmpty(education)) {
      responses.add(new ResponseEntry(1003, education, state.isEnabled()));
    }

    state.disable();
    ignoreProfile(profile);
    CharSequence religion = ResponseFormatter.formatCode(ctx, profile.getReligion(), receivedAnswers, state);
    if (!TextUtils.isEmpty(religion)) {
      responses.add(new ResponseEntry(1004, religion, state.isEnabled()));
    }

    state.disable();
    // This row reuses code 1004 from the row above, so a profile can produce two rows with the
    // same code, one after the other.
    CharSequence faith = ResponseFormatter.formatCodeList(ctx, profile.getReligionAttitude(), receivedAnswers, state);
    if (!TextUtils.isEmpty(faith)) {
      responses.add(new ResponseEntry(1004, faith, state.isEnabled()));
    }

    state.disable();
    CharSequence smoke = ResponseFormatter.formatCode(ctx, profile.getSmoke(), receivedAnswers, state);
    if (!TextUtils.isEmpty(smoke)) {
      responses.add(new ResponseEntry(1005, smoke, state.isEnabled()));
    }

    state.disable();
    CharSequence drink = ResponseFormatter.formatCode(ctx, profile.getDrink(), receivedAnswers, state);
    if (!TextUtils.isEmpty(drink)) {
      responses.add(new ResponseEntry(1006, drink, state.isEnabled()));
    }

    state.disable();
    CharSequence ethnic = ResponseFormatter.formatCodeList(ctx, profile.getEthnic(), receivedAnswers, state);
    if (!TextUtils.isEmpty(ethnic)) {
      responses.add(new ResponseEntry(1007, ethnic, state.isEnabled()));
    }

    state.disable();
    CharSequence hasKids = ResponseFormatter.formatCode(ctx, profile.getHaveKids(), receivedAnswers, state);
    if (!TextUtils.isEmpty(hasKids)) {
      String sep = "";
      // The second formatter call runs without clearing the Toggle first, so the flag read below
      // reflects state left by both calls.
      CharSequence numKids = ResponseFormatter.formatCode(ctx, profile.getNumKids(), receivedAnswers, state);
      if (!TextUtils.isEmpty(numKids)) {
        sep = ", " + numKids;
      }
      // Joins the two answers as "A, B" when both exist; when the second is empty, the separator
      // stays "" and only the first answer appears.
      SpannableStringBuilder hasKidsSb = new SpannableStringBuilder(hasKids).append(sep);
      responses.add(new ResponseEntry(1008, hasKidsSb, state.isEnabled()));
    }

    state.disable();
    CharSequence wantsKids = ResponseFormatter.formatCode(ctx, profile.getWantKids(), receivedAnswers, state);
    if (!TextUtils.isEmpty(wantsKids)) {
      responses.add(new ResponseEntry(1009, wantsKids, state.isEnabled()));
    }

    state.disable();
    CharSequence job = ResponseFormatter.formatCode(ctx, profile.getJob(), receivedAnswers, state);
    if (!TextUtils.isEmpty(job)) {
      responses.add(new ResponseEntry(1010, job, state.isEnabled()));
    }

    state.disable();
    CharSequence income = ResponseFormatter.formatCode(ctx, profile.getIncome(), receivedAnswers, state);
    if (!TextUtils.isEmpty(income)) {
      responses.add(new ResponseEntry(1011, income, state.isEnabled()));
    }

    state.disable();
    CharSequence languages = ResponseFormatter.formatCodeList(ctx, profile.getLanguages(), receivedAnswers, state);
    if (!TextUtils.isEmpty(languages)) {
      responses.add(new ResponseEntry(1012, languages, state.isEnabled()));
    }

    state.disable();
    CharSequence exercise = ResponseFormatter.formatCodeList(ctx, profile.getSportsAndExercise(), receivedAnswers, state);
    if (!TextUtils.isEmpty(exercise)) {
      responses.add(new ResponseEntry(1013, exercise, state.isEnabled()));
    }

    state.disable();
    CharSequence workout = ResponseFormatter.formatCodeList(ctx, profile.getExerciseHabits(), receivedAnswers, state);
    if (!TextUtils.isEmpty(workout)) {
      responses.add(new ResponseEntry(1014, workout, state.isEnabled()));
    }

    state.disable();
    CharSequence politics = ResponseFormatter.formatCode(ctx, profile.getPoliticalView(), receivedAnswers, state);
    if (!TextUtils.isEmpty(politics)) {
      responses.add(new ResponseEntry(1015, politics, state.isEnabled()));
    }

    state.disable();
    CharSequence hair = ResponseFormatter.formatCode(ctx, profile.getHairColor(), receivedAnswers, state);
    if (!TextUtils.isEmpty(hair)) {
      responses.add(new ResponseEntry(1016, hair, state.isEnabled()));
    }

    state.disable();
    CharSequence eye = ResponseFormatter.formatCode(ctx, profile.getEyeColor(), receivedAnswers, state);
    if (!TextUtils.isEmpty(eye)) {
      responses.add(new ResponseEntry(1017, eye, state.isEnabled()));
    }

    state.disable();
    CharSequence pets = ResponseFormatter.formatCodeList(ctx, profile.getHavePets(), receivedAnswers, state);
    if (!TextUtils.isEmpty(pets)) {
      responses.add(new ResponseEntry(1018, pets, state.isEnabled()));
    }

    state.disable();
    // Taken verbatim from the profile with no formatter call, so its flag is whatever the Toggle
    // holds right after the clear above.
    String college = profile.getCollegeAttended();
    if (!TextUtils.isEmpty(college)) {
      responses.add(new ResponseEntry(1019, college, state.isEnabled()));
    }

    state.disable();
    CharSequence sign = ResponseFormatter.formatCode(ctx, profile.getAstrologicalSign(), receivedAnswers, state);
    if (!TextUtils.isEmpty(sign)) {
      responses.add(new ResponseEntry(1020, sign, state.isEnabled()));
    }
    return responses;
  }

  /**
   * Builds the viewer-facing rows for a detailed UserDetails. Height comes first, then the
   * attributes listed in the icon table in table order, then one school row. Rows with empty text
   * are dropped, and a null detail yields an empty list.
   */
  public static ArrayList<ResponseEntry> buildMatchItems(UserDetails detail, Context context) {
    ArrayList<ResponseEntry> items = new ArrayList<>();
    if (detail == null) {
      return items;
    }
    final Toggle state = new Toggle();
    boolean selfHeight;
    List<Integer> receivedAnswers = new ArrayList<>();

    // getFullProfile() is dereferenced without a check, so any non-null detail passed in must
    // carry a full profile.
    List<UserDetails.SelfAttribute> selfAttrs = detail.getFullProfile().getSelfAttributes();
    SimilaritiesG4 similarities = detail.getSimilarities();
    if (similarities != null) {
      selfHeight = similarities.getSelfHeight();
      // Arrays.asList returns a fixed-size view of the array, so this list can be read and
      // searched but not added to.
      receivedAnswers = Arrays.asList(similarities.getSelfToSeekAnswerIds());
    } else {
      selfHeight = false;
    }
    AttributeHelper attrs = new AttributeHelper(context, selfAttrs, receivedAnswers);

    String height;
    UserDetails.SelfProfile selfProfile = detail.getFullProfile().getSelfProfile();
    // The extension helpers choose the text form: metric profiles use formatHeight, others use
    // formatHeightWithCm.
    if (ProfileExtensionsKt.isMetric(selfProfile)) {
      height = ProfileExtensionsKt.formatHeight(selfProfile);
    } else {
      height = ProfileExtensionsKt.formatHeightWithCm(selfProfile);
    }
    SpannableStringBuilder heightSb = new SpannableStringBuilder(height);
    if (selfHeight) {
      // Bolds the builder in place, so the bold text and the row's flag both come from selfHeight.
      SpannableUtils.makeBold(heightSb);
    }
    if (!TextUtils.isEmpty(height)) {
      items.add(new ResponseEntry(1001, heightSb, selfHeight));
    }

    // Pairs each attribute id with the row code it is shown under; rows come out in this list's
    // order. Two attribute ids (204 and 19) share one code, and at most one of them produces text.
    List<AttributeIcon> attributeIcons = new ArrayList<>();
    attributeIcons.add(new AttributeIcon(4, 1002));
    attributeIcons.add(new AttributeIcon(9, 1003));
    // Entry 204 must stay ahead of 19: processing 204 sets jobAnswersMissing, which decides
    // whether 19 shows anything.
    attributeIcons.add(new AttributeIcon(204, 1010));
    attributeIcons.add(new AttributeIcon(19, 1010));
    attributeIcons.add(new AttributeIcon(30, 1004));
    attributeIcons.add(new AttributeIcon(31, 1005));
    attributeIcons.add(new AttributeIcon(8, 1006));
    attributeIcons.add(new AttributeIcon(10, 1007));
    attributeIcons.add(new AttributeIcon(22, 1000));
    attributeIcons.add(new AttributeIcon(5, 1008));
    attributeIcons.add(new AttributeIcon(28, 1009));
    // -1 marks a row that does not come from the attributes; the switch fills it from the hometown
    // location.
    attributeIcons.add(new AttributeIcon(-1, 1022));
    attributeIcons.add(new AttributeIcon(20, 1012));
    attributeIcons.add(new AttributeIcon(11, 1014));
    attributeIcons.add(new AttributeIcon(29, 1015));
    attributeIcons.add(new AttributeIcon(67, 1018));

    // Set when the profile has no job essays (204, 157); attribute 19 is then shown instead
    boolean jobAnswersMissing = false;

    for (AttributeIcon ai : attributeIcons) {
      int answerId = ai.getAttributeId();
      int iconId = ai.getIconId();
      // Looked up for every entry, including -1 and 204, whose cases then ignore the group.
      AttributeHelper.AttributeGroup currentAttr = attrs.getGroup(answerId);
      CharSequence ansText;
      boolean isSimilar;
      switch (answerId) {
        case -1:
          ansText = detail.getHometownLocation();
          isSimilar = false;
          break;
        // Combines attribute 5 with attribute 24 in parentheses. If group 5 reads "A" and group 24
        // reads "B", the row is "A (B)". If group 5 is empty, group 24 is never read and the row
        // is dropped.
        case 5: {
          SpannableStringBuilder kids = new SpannableStringBuilder();
          ansText = kids;
          CharSequence ansString = currentAttr.getPlainText();
          if (!TextUtils.isEmpty(ansString)) {
            kids.append(ansString);
            ansString = attrs.getGroup(24).getPlainText();
            if (!TextUtils.isEmpty(ansString)) {
              kids.append(" (").append(ansString).append(")");
            }
          }
          isSimilar = currentAttr.getHasSimilar();
          break;
        }
        // Shown only when case 204 found neither essay; otherwise its text stays "" and the empty
        // check below drops it. It is never highlighted.
        case 19:
          ansText = "";
          if (jobAnswersMissing) {
            ansText = currentAttr.getDisplayText(false);
          }
          isSimilar = false;
          break;
        // The second argument is false on the Latin-America site and true elsewhere; the highlight
        // comes from the group as usual.
        case 67:
          ansText = currentAttr.buildDisplayText(true, !SiteUtils.isLatinAmerica());
          isSimilar = currentAttr.getHasSimilar();
          break;
        // Builds the row from free-text essays instead of coded answers, so it is never marked
        // similar.
        case 204: {
          SpannableStringBuilder answerSb = new SpannableStringBuilder();
          String jobAns = "";
          String workplaceAns = "";
          // Scans every essay. If an attribute type appears more than once, the last essay of that
          // type wins.
          for (UserDetails.Essay2 essay : detail.getFullProfile().getSelfEssays()) {
            if (essay.getAttributeType() == 204) {
              jobAns = essay.getText();
            }
            if (essay.getAttributeType() == 157) {
              workplaceAns = essay.getText();
            }
          }
          // With job "X" and workplace "Y" the row reads "X at Y", using the R.string.at resource.
          // With only "Y" it reads "Y". With neither, the text stays empty and the fallback flag
          // for 19 is set.
          if (TextUtils.isEmpty(jobAns) && TextUtils.isEmpty(workplaceAns)) {
            jobAnswersMissing = true;
          } else if (!TextUtils.isEmpty(jobAns)) {
            answerSb.append(jobAns);
            if (!TextUtils.isEmpty(workplaceAns)) {
              answerSb.append(" ")
                  .append(context.getResources().getString(R.string.at)).append(" ")
                  .append(workplaceAns);
            }
          } else {
            answerSb.append(workplaceAns);
          }
          ansText = answerSb;
          isSimilar = false;
          break;
        }
        default:
          ansText = currentAttr.getPlainText();
          isSimilar = currentAttr.getHasSimilar();
      }
      // Every case funnels through this check, so an empty answer never yields a row.
      if (!TextUtils.isEmpty(ansText)) {
        items.add(new ResponseEntry(iconId, ansText, isSimilar));
      }
    }

    // Only added when at least one school exists: the first school is shown as the row text and
    // the rest go along as the extra list.
    ArrayList<School> schoolList = detail.getSchools();
    if (!schoolList.isEmpty()) {
      ArrayList<String> schoolNames = new ArrayList<>();
      // Starts at index 1 because index 0 is used as the main text below; a single school gives an
      // empty extra list.
      for (int i = 1 ; i < schoolList.size(); i++) {
        schoolNames.add(schoolList.get(i).getSchoolName());
      }
      String currentSchool = schoolList.get(0).getSchoolName();
      items.add(new ResponseEntry(1019, currentSchool, state.isEnabled(), schoolNames));
    }

    return items;
  }

  /**
   * Builds detail rows from UserDetails with a fixed set of codes. Unlike the other builders, it
   * adds every row even when its text is empty, so the list length does not depend on which
   * answers exist. A null detail yields an empty list.
   */
  public static ArrayList<ResponseEntry> buildDetailItems(UserDetails detail, Context ctx) {
    ArrayList<ResponseEntry> responses = new ArrayList<>();
    if (detail == null) {
      return responses;
    }

    boolean selfHeight;
    List<Integer> receivedAnswers = new ArrayList<>();

    List<UserDetails.SelfAttribute> selfAttrs = detail.getFullProfile().getSelfAttributes();
    if (detail.getSimilarities() != null) {
      selfHeight = detail.getSimilarities().getSelfHeight();
      receivedAnswers = Arrays.asList(detail.getSimilarities().getSelfToSeekAnswerIds());
    } else {
      selfHeight = false;
    }

    final Toggle state = new Toggle();
    // Cleared here and again before each later row that reads it.
    state.disable();
    // The stored height is rounded to the nearest whole number before formatting, for example 69.6
    // becomes 70.
    int heightCm = Math.round(detail.getFullProfile().getSelfProfile().getHeight());
    String height;

    if (detail.getFullProfile().getSelfProfile().getHeightUnit() == 0) {
      // Unit 0 treats the value as inches: 70 gives 70/12 = 5 and 70%12 = 10, so the text is
      // "5'10''". Any other unit prints the number alone.
      height = heightCm / 12 + "'" + heightCm % 12 + "''";
    } else {
      height = Integer.toString(heightCm);
    }
    responses.add(new ResponseEntry(1001, height, selfHeight));

    CharSequence bodytype = ResponseFormatter.formatCodeItems(ctx,findPreferenceValues(selfAttrs, 4),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1002, bodytype, state.isEnabled()));

    state.disable();
    CharSequence education = ResponseFormatter.formatCodeItems(ctx, findPreferenceValues(selfAttrs, 9),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1003, education, state.isEnabled()));

    // The job row is always added with a false flag, whatever the formatter does to the Toggle.
    CharSequence job = ResponseFormatter.formatCodeItems(ctx, findPreferenceValues(selfAttrs, 19),receivedAnswers,
        state, false);
    responses.add(new ResponseEntry(1010, job, false));

    state.disable();
    CharSequence religion = ResponseFormatter.formatCodeItems(ctx,findPreferenceValues(selfAttrs, 30),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1004, religion, state.isEnabled()));

    state.disable();
    CharSequence smoke = ResponseFormatter.formatCodeItems(ctx, findPreferenceValues(selfAttrs, 31),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1005, smoke, state.isEnabled()));

    state.disable();
    CharSequence drink = ResponseFormatter.formatCodeItems(ctx,findPreferenceValues(selfAttrs, 8),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1006, drink, state.isEnabled()));

    state.disable();
    CharSequence ethnic = ResponseFormatter.formatCodeItems(ctx,findPreferenceValues(selfAttrs, 10),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1007, ethnic, state.isEnabled()));

    state.disable();
    CharSequence marital = ResponseFormatter.formatCodeItems(ctx, findPreferenceValues(selfAttrs, 22),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1000, marital, state.isEnabled()));

    // The two answers are joined as "A (B)" when B is non-empty. Neither call clears the Toggle,
    // and the row is flagged false regardless.
    CharSequence haveKids = ResponseFormatter.formatCodeItems(ctx,findPreferenceValues(selfAttrs, 5),
        receivedAnswers, state, false);

    String sep = "";
    CharSequence numKids = ResponseFormatter.formatCodeItems(ctx, findPreferenceValues(selfAttrs, 24),
        receivedAnswers, state, false);
    if (!TextUtils.isEmpty(numKids)) {
      sep = " (" + numKids + ")";
    }
    SpannableStringBuilder haveSb = new SpannableStringBuilder(haveKids).append(sep);
    responses.add(new ResponseEntry(1008, haveSb, false));

    state.disable();
    CharSequence wantKids = ResponseFormatter.formatCodeItems(ctx,findPreferenceValues(selfAttrs, 28),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1009, wantKids, state.isEnabled()));

    state.disable();
    String hometown = detail.getHometownLocation();
    // Hometown and the self location at the end both use code 1022, so this list always has two
    // rows with that code.
    responses.add(new ResponseEntry(1022, hometown, state.isEnabled()));

    state.disable();
    CharSequence languages = ResponseFormatter.formatCodeItems(ctx,findPreferenceValues(selfAttrs, 20),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1012, languages, state.isEnabled()));

    state.disable();
    CharSequence workout = ResponseFormatter.formatCodeItems(ctx,findPreferenceValues(selfAttrs, 11),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1014, workout, state.isEnabled()));

    state.disable();
    CharSequence politics = ResponseFormatter.formatCodeItems(ctx,findPreferenceValues(selfAttrs, 29),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1015, politics, state.isEnabled()));

    state.disable();
    CharSequence pets = ResponseFormatter.formatCodeItems(ctx, findPreferenceValues(selfAttrs, 67),
        receivedAnswers, state, false);
    responses.add(new ResponseEntry(1018, pets, state.isEnabled()));

    state.disable();
    // getColleges() is used without a null check; the first college becomes the row text and the
    // rest form the extra list.
    ArrayList<College> colleges = detail.getColleges();
    new StringBuilder();
    ArrayList<String> collegeNames = new ArrayList<>();
    String firstCollege = "";
    for (int i = 1 ; i < colleges.size(); i++) {
      collegeNames.add(colleges.get(i).getName());
    }

    // Without colleges, a row is still added, with empty text and an empty list, which keeps the
    // row count fixed.
    if (colleges.size() > 0) {
      firstCollege = colleges.get(0).getName();
      responses.add(new ResponseEntry(1019, firstCollege, state.isEnabled(), collegeNames));
    } else {
      responses.add(new ResponseEntry(1019, "", state.isEnabled(), collegeNames));
    }

    String location = detail.getSelfLocation();
    responses.add(new ResponseEntry(1022, location, state.isEnabled()));
    return responses;
  }

  /**
   * Returns the profile's interest choices as Interest items, with the ones the viewer shares
   * placed first. Choices come from attributes 55 and 12; each value's label comes from the
   * formatter, and its id is kept as a decimal string.
   */
  public static List<Interest> sortedAttributeChoices(Context ctx, UserDetails detail,
                                                      boolean disableHighlighting) {
    List<UserDetails.SelfAttribute> selfAttrs = detail.getFullProfile().getSelfAttributes();
    List<Integer> myTags = findPreferenceValues(selfAttrs, 55);
    List<Integer> myPicks = findPreferenceValues(selfAttrs, 12);
    List<Integer> allChoices = new ArrayList<>();
    allChoices.addAll(myTags);

    // Adds each id from attribute 12 unless attribute 55 already has it. With 55 = [3, 7] and 12 =
    // [7, 9], the result is [3, 7, 9]. Repeats inside 55 itself are kept.
    for (Integer choice : myPicks) {
      if (!myTags.contains(choice)) {
        allChoices.add(choice);
      }
    }

    List<Integer> matchedInterests = new ArrayList<>();
    SimilaritiesG4 similarities = detail.getSimilarities();
    if (similarities != null) {
      // Without similarities this stays empty, so nothing is highlighted.
      matchedInterests = Arrays.asList(similarities.getSelfToSelfAnswerIds());
    }

    List<Interest> sortedVals = new ArrayList<>();
    for (Integer v : allChoices) {
      String label = ResponseFormatter.describeCodes(ctx, "" + v);
      // Highlighted only when the id is among the self-to-self matches and the caller has not
      // turned highlighting off.
      boolean bold = matchedInterests.contains(v) && !disableHighlighting;
      sortedVals.add(new Interest(label, bold, "" + v));
    }

    // Highlighted choices first, then the rest
    List<Interest> moved = new ArrayList<>();
    // Two passes give a stable partition, each keeping the original order. From [3, 7, 9] with 9
    // matched, the result is [9, 3, 7].
    for (Interest i : sortedVals) {
      if (i.isHighlighted()) {
        moved.add(i);
      }
    }

    for (Interest i : sortedVals) {
      if (!i.isHighlighted()) {
        moved.add(i);
      }
    }
    return moved;
  }

  /**
   * Treats a detail as verified only when every link in the chain is present and the verification
   * status equals 1; any null along the way yields false.
   */
  public static boolean isVerified(UserDetails detail) {
    return (detail != null
        && detail.getUserSummary() != null
        && detail.getUserSummary().getVerification() != null
        && 1 == detail.getUserSummary().getVerification().getStatus());
  }

  /**
   * Exact, case-sensitive comparison against "Male", written so a null gender gives false; the
   * profile itself must not be null.
   */
  public static boolean isMale(UserProfile profile) {
    return ("Male".equals(profile.getGender()));
  }

  // Boosted or Sponsored
  public static boolean isFeatured(UserDetails detail) {
    // True when either promotion flag is set; a null detail or a missing promotion counts as
    // neither.
    return isBoosted(detail) || isSponsored(detail);
  }

  private static boolean isBoosted(UserDetails detail) {
    return (detail != null && detail.getPromotion() != null && detail.getPromotion().isBoosted());
  }

  private static boolean isSponsored(UserDetails detail) {
    return (detail != null && detail.getPromotion() != null && detail.getPromotion().isSponsored());
  }

  /**
   * Builds the "looking for" rows for a flat UserProfile. The first row is always a summary
   * sentence; then come the coded seek preferences, each added only when non-empty; last comes a
   * row listing the preferences left unset. A null profile yields an empty list.
   */
  public static ArrayList<ResponseEntry> buildSeekingItems(UserProfile profile, Context context) {

    ArrayList<ResponseEntry> responses = new ArrayList<>();
    if (profile == null) {
      return responses;
    }
    final Toggle state = new Toggle();

    List<Integer> receivedAnswers = new ArrayList<>();

    boolean seekingAge = false;
    boolean seekingHeight = false;
    boolean seekingGender = false;
    MatchCriteria similarities = profile.getSimilarities();
    // Collects the seek-side filters and answer ids; without seek similarities, all three flags
    // stay false and the answer list stays empty.
    if (similarities != null && profile.getSimilarities().getSeek() != null) {
      seekingHeight = profile.getSimilarities().getSeek().isHeightFilter();
      seekingAge = profile.getSimilarities().getSeek().isAgeFilter();
      seekingGender = profile.getSimilarities().getSeek().isGenderFilter();
      if (profile.getSimilarities().getSeek().getAttributes() != null) {
        for (AnswerSelection list : profile.getSimilarities().getSeek().getAttributes()) {
          receivedAnswers.addAll(list.getAnswerIds());
        }
      }
    }

    // Bio

    int match = (profile.getSeeking().equalsIgnoreCase("Male")) ? R.string.male
        : R.string.female;
    // getSeeking() is read with equalsIgnoreCase, so it must be non-null. Any value other than
    // "male" in any case selects the female string.
    String genderStr = context.getString(match);

    // With ages 25 and 35 it reads "25-35 <years-old text> <gender> <location>", where each
    // bracketed part is the resource string or field value at that point.
    CharSequence bio = profile.getLAge() + "-" + profile.getUAge()
        + " " + context.getString(R.string.profile_looking_years_old) + " "
        + genderStr + " " + profile.getSeekLocation();

    // The summary is colored and flagged only when both the gender filter and the age filter
    // match.
    seekingGender = seekingGender && seekingAge;
    responses.add(new ResponseEntry(1021, seekingGender ? applyBlueColor(bio) : bio, seekingGender));
    state.disable();

    // Marital Status
    CharSequence maritalStatus = ResponseFormatter.formatCodeList(context, profile.getSeekMarital(),
        receivedAnswers, state);

    if (!TextUtils.isEmpty(maritalStatus)) {
      responses.add(new ResponseEntry(1000, maritalStatus, state.isEnabled()));
    }

    // Height
    CharSequence height;
    // Latin-America: "150 cm to 180 cm ", using unitSuffix twice. Elsewhere: feet and inches such
    // as 5'2" to 6'0", where "to" comes from the range resource.
    if (SiteUtils.isLatinAmerica()) {
      height = profile.getLHeightCm() + unitSuffix
          + context.getString(R.string.profile_seeking_range_to) + " "
          + profile.getUHeightCm() + unitSuffix;
    } else {
      height = profile.getLHeightFt() + "'" + profile.getLHeightIn() + "\" "
          + context.getString(R.string.profile_seeking_range_to) + " "
          + profile.getUHeightFt() + "'" + profile.getUHeightIn() + "\"";
    }
    if (!TextUtils.isEmpty(height)) {
      responses.add(new ResponseEntry(1001, seekingHeight ? applyBlueColor(height) : height, seekingHeight));
    }

    state.disable();
    CharSequence bodyType = ResponseFormatter.formatCodeList(context, profile.getSeekBodyType(), receivedAnswers,
        state);
    if (!TextUtils.isEmpty(bodyType)) {
      responses.add(new ResponseEntry(1002, bodyType, state.isEnabled()));
    }

    state.disable();
    CharSequence faith = ResponseFormatter.formatCodeList(context, profile.getSeekReligion(), receivedAnswers,
        state);
    if (!TextUtils.isEmpty(faith)) {
      responses.add(new ResponseEntry(1004, faith, state.isEnabled()));
    }

    state.disable();
    CharSequence smoke = ResponseFormatter.formatCodeList(context, profile.getSeekSmoke(), receivedAnswers, state);
    if (!TextUtils.isEmpty(smoke)) {
      responses.add(new ResponseEntry(1005, smoke,
          state.isEnabled()));
    }

    state.disable();
    CharSequence drinkingHabits = ResponseFormatter.formatCodeList(context,profile.getSeekDrink(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(drinkingHabits)) {
      responses.add(new ResponseEntry(1006, drinkingHabits,
          state.isEnabled()));
    }

    state.disable();
    CharSequence ethnicity = ResponseFormatter.formatCodeList(context,profile.getSeekEthnic(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(ethnicity)) {
      responses.add(new ResponseEntry(1007, ethnicity, state.isEnabled()));

    }

    state.disable();
    CharSequence children = ResponseFormatter.formatCodeList(context,profile.getSeekHaveKids(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(children)) {
      responses.add(new ResponseEntry(1008, children,
          state.isEnabled()));
    }

    state.disable();
    CharSequence childPref = ResponseFormatter.formatCodeList(context,profile.getSeekWantKids(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(childPref)) {
      responses.add(new ResponseEntry(1009, childPref,
          state.isEnabled()));
    }

    state.disable();
    CharSequence job = ResponseFormatter.formatCodeList(context,profile.getSeekJob(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(job)) {
      responses.add(new ResponseEntry(1010, job, state.isEnabled()));
    }

    state.disable();
    CharSequence income = ResponseFormatter.formatCodeList(context,profile.getSeekIncome(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(income)) {
      responses.add(new ResponseEntry(1011, income, state.isEnabled()));
    }

    state.disable();
    CharSequence languages = ResponseFormatter.formatCodeList(context,profile.getSeekLanguages(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(languages)) {
      responses.add(new ResponseEntry(1012, languages, state.isEnabled()));
    }

    state.disable();
    CharSequence hair = ResponseFormatter.formatCodeList(context,profile.getSeekHairColor(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(hair)) {
      responses.add(new ResponseEntry(1016, hair, state.isEnabled()));
    }

    state.disable();
    CharSequence eyes = ResponseFormatter.formatCodeList(context,profile.getSeekEyeColor(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(eyes)) {
      responses.add(new ResponseEntry(1017, eyes, state.isEnabled()));
    }

    state.disable();
    CharSequence education = ResponseFormatter.formatCodeList(context,profile.getSeekEducation(),
        receivedAnswers, state);
    if (!TextUtils.isEmpty(education)) {
      responses.add(new ResponseEntry(1003, education, state.isEnabled()));
    }

    state.disable();
    // Uses code 2000 for the comma-joined list of preferences the profile left unset.
    CharSequence noPrefInterests = describeNoPreferences(profile, context);
    if (!TextUtils.isEmpty(noPrefInterests)) {
      responses.add(new ResponseEntry(2000, noPrefInterests, state.isEnabled()));
    }

    return responses;
  }

  /**
   * Builds the search-preference rows for a UserDetails. It adds a summary row, the marital row, a
   * height range row and the tabled attributes, then the row for unset preferences. A null detail
   * yields an empty list.
   */
  public static ArrayList<ResponseEntry> buildSearchSummaryItems(UserDetails detail,
                                                                 Context context) {
    ArrayList<ResponseEntry> responses = new ArrayList<>();
    if (detail == null) {
      return responses;
    }

    final Toggle state = new Toggle();

    boolean similarSeekingGender;
    boolean seekingHeight;
    List<Integer> receivedAnswers = new ArrayList<>();

    List<UserDetails.SeekAttribute> seekPrefs = detail.getFullProfile().getSeekAttributes();
    if (detail.getSimilarities() != null) {
      seekingHeight = detail.getSimilarities().getSeekHeight();
      similarSeekingGender = detail.getSimilarities().getSeekGender();
      receivedAnswers = Arrays.asList(detail.getSimilarities().getSeekToSelfAnswerIds());
    } else {
      seekingHeight = false;
      similarSeekingGender = false;
    }
    AttributeHelper attrs = new AttributeHelper(context, seekPrefs, receivedAnswers);

    UserDetails.SeekProfile seekProfile = detail.getFullProfile().getSeekProfile();

    SpannableStringBuilder sb = new SpannableStringBuilder();
    // Without a user summary, the builder stays empty, but the summary row is still added below
    // with empty text.
    if (detail.getUserSummary() != null) {
      String genderStr;
      // Seek gender 1 selects the "men" string; any other value selects "women".
      if (detail.getUserSummary().getSeek().getGender() == 1) {
        genderStr = context.getString(R.string.men);
      } else {
        genderStr = context.getString(R.string.women);
      }

      String unit;
      // Distance unit 0 selects miles; any other value selects kilometers.
      if (seekProfile.getDistanceUnit() == 0) {
        unit = context.getString(R.string.miles);
      } else {
        unit = context.getString(R.string.kilometers);
      }

      String address = "";
      // Prefers the seek location, falls back to the self location, and leaves the address empty
      // when both are null.
      if (detail.getSeekLocation() != null) {
        address = detail.getSeekLocation();
      } else if (detail.getSelfLocation() != null) {
        address = detail.getSelfLocation();
      }

      // Produces text like "Men, 25-35, within 50 miles Place". Only the gender word is bolded,
      // and only when it matches.
      sb.append(similarSeekingGender ? makeBold(genderStr) : genderStr).append(", ")
          .append(Integer.toString(detail.getUserSummary().getSeek().getLowerAge())).append("-")
          .append(Integer.toString(detail.getUserSummary().getSeek().getUpperAge())).append(", ")
          .append(context.getString(R.string.within)).append(" ").append(
          Integer.toString(seekProfile.getWithinRadius())).append(" ").append(unit).append(" ").append(address);

    }
    // Added whether or not the summary text is empty.
    responses.add(new ResponseEntry(1021, sb, similarSeekingGender));
    state.disable();

    //marital
    AttributeHelper.AttributeGroup marital = attrs.getGroup(22);
    CharSequence maritalStatus = marital.getPlainText();
    boolean similarMarital = marital.getHasSimilar();
    if (!TextUtils.isEmpty(maritalStatus)) {
      responses.add(new ResponseEntry(1000, maritalStatus, similarMarital));
    }

    int selectedHeightUnits = seekProfile.getHeightUnit();

    // Both bounds are rounded before formatHeight, which also decides between centimetres and
    // feet/inches.
    String heightMin = formatHeight(Math.round(seekProfile.getLHeight()), selectedHeightUnits);
    String heightMax = formatHeight(Math.round(seekProfile.getUHeight()), selectedHeightUnits);
    String seekingHeightMsg = context.getString(R.string.profile_seeking_range_to_formatted,
        heightMin, heightMax);
    if (!TextUtils.isEmpty(seekingHeightMsg)) {
      SpannableString s;
      s = new SpannableString(seekingHeightMsg);
      // Bold is prepared for the whole message; it is used only when seekingHeight is set,
      // otherwise the plain string goes in.
      s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      responses.add(new ResponseEntry(1001,
          seekingHeight ? s : seekingHeightMsg, seekingHeight));
    }

    // Pairs each seek attribute id with its row code; rows appear in this list's order.
    List<AttributeIcon> attributeIcons = new ArrayList<>();

    attributeIcons.add(new AttributeIcon(4, 1002));
    attributeIcons.add(new AttributeIcon(30, 1004));
    attributeIcons.add(new AttributeIcon(31, 1005));
    attributeIcons.add(new AttributeIcon(8, 1006));
    attributeIcons.add(new AttributeIcon(10, 1007));
    attributeIcons.add(new AttributeIcon(5, 1008));
    attributeIcons.add(new AttributeIcon(28, 1009));
    attributeIcons.add(new AttributeIcon(19, 1010));
    attributeIcons.add(new AttributeIcon(20, 1012));
    attributeIcons.add(new AttributeIcon(9, 1003));

    for (AttributeIcon ai : attributeIcons) {
      int id = ai.getAttributeId();
      int iconId = ai.getIconId();

      AttributeHelper.AttributeGroup ag = attrs.getGroup(id);
      boolean isSimilar = false;

      CharSequence text;
      // Attribute 19 uses getDisplayText(false) and is never marked similar; all others use the
      // plain text and the group's own flag.
      if (id == 19) {
        text = ag.getDisplayText(false);
      } else {
        text = ag.getPlainText();
        isSimilar = ag.getHasSimilar();
      }
      if (!TextUtils.isEmpty(text)) {
        responses.add(new ResponseEntry(iconId, text, isSimilar));
      }
    }

    state.disable();
    CharSequence noPrefInterests = describeNoSeekPreferences(detail, context);
    if (!TextUtils.isEmpty(noPrefInterests)) {
      responses.add(new ResponseEntry(2000, noPrefInterests, state.isEnabled()));
    }

    return responses;
  }

  /**
   * Converts a stored height to text. The unit decides which HeightConverter routine splits the
   * value into feet and inches: 0 uses toFeetInches, anything else uses cmToFeetInches.
   * Latin-America sites then convert back to centimetres with a "cm" suffix; other sites format
   * feet and inches.
   */
  private static String formatHeight(int valueCm, int unit) {
    kotlin.Pair<Integer, Integer> feetInchesUnit;
    if (unit == 0) {
      feetInchesUnit = HeightConverter.toFeetInches(valueCm);
    } else {
      feetInchesUnit = HeightConverter.cmToFeetInches(valueCm);
    }

    int selectedFeet = feetInchesUnit.getFirst();
    int selectedInches = feetInchesUnit.getSecond();
    String heightMsg;
    if (SiteUtils.isLatinAmerica()) {
      heightMsg = HeightConverter.feetInchesToCm(selectedFeet, selectedInches) + "cm";
    } else {
      heightMsg = HeightConverter.formatFeetInches(selectedFeet, selectedInches);
    }
    return heightMsg;
  }

  /**
   * Returns the answer ids of the last seek attribute of the given type, or a new empty list when
   * none matches.
   */
  private static List<Integer> findChoiceValues(List<UserDetails.SeekAttribute> seekPrefs, int attr) {
    List<Integer> bodyTypeAnswers = new ArrayList<>();
    for (UserDetails.SeekAttribute sa : seekPrefs) {
      if (sa.getAttributeType() == attr) {
        bodyTypeAnswers = sa.getAnswerIds();
      }
    }
    return bodyTypeAnswers;
  }

  /**
   * Same lookup over self attributes: a linear scan where a later match overrides an earlier one,
   * with an empty list when the type is absent.
   */
  private static List<Integer> findPreferenceValues(List<UserDetails.SelfAttribute> selfAttrs,
                                                    int attr) {
    List<Integer> bodyTypeAnswers = new ArrayList<>();
    for (UserDetails.SelfAttribute sa : selfAttrs) {
      if (sa.getAttributeType() == attr) {
        bodyTypeAnswers = sa.getAnswerIds();
      }
    }
    return bodyTypeAnswers;
  }

  /**
   * Returns a list of pairs for own words. If a field has no data, it is not included in the
   * returned list.
   */
  public static ArrayList<Pair<String, String>> buildOwnWords(UserProfile profile, Context context) {
    // Pairs are added in a fixed order (for fun, hot spots, favorite things, last read,
    // occupation, ethnic, religion, education, pets), so the display order follows these blocks.
    ArrayList<Pair<String, String>> items = new ArrayList<>();
    if (profile == null) {
      return items;
    }
    String forFun = profile.getForFun();
    if (!TextUtils.isEmpty(forFun)) {
      Pair<String, String> pair = new Pair<>(context.getString(R.string.profile_ownwords_for_fun), forFun);
      items.add(pair);
    }

    String hotSpots = profile.getFavoriteHotSpots();
    if (!TextUtils.isEmpty(hotSpots)) {
      Pair<String, String> pair = new Pair<>(context.getString(R.string.profile_ownwords_hot_spots),
          hotSpots);
      items.add(pair);
    }

    String favThings = profile.getFavoriteThings();
    if (!TextUtils.isEmpty(favThings)) {
      Pair<String, String> pair = new Pair<>(context.getString(R.string.profile_ownwords_favorite_things),
          favThings);
      items.add(pair);
    }

    String lastGoodBook = profile.getLastRead();
    if (!TextUtils.isEmpty(lastGoodBook)) {
      Pair<String, String> pair = new Pair<>(context.getString(R.string.profile_ownwords_last_read),
          lastGoodBook);
      items.add(pair);
    }

    String occupation = profile.getJobEssay();
    if (!TextUtils.isEmpty(occupation)) {
      Pair<String, String> pair = new Pair<>(context.getString(R.string.profile_ownwords_occupation),
          occupation);
      items.add(pair);
    }

    String ethnicity = profile.getEthnicEssay();
    if (!TextUtils.isEmpty(ethnicity)) {
      Pair<String, String> pair = new Pair<>(context.getString(R.string.profile_ownwords_ethnic),
          ethnicity);
      items.add(pair);
    }

    String religion = profile.getReligionEssay();
    if (!TextUtils.isEmpty(religion)) {
      Pair<String, String> pair = new Pair<>(context.getString(R.string.profile_ownwords_religion),
          religion);
      items.add(pair);
    }

    String education = profile.getMyEducation();
    if (!TextUtils.isEmpty(education)) {
      Pair<String, String> pair = new Pair<>(context.getString(R.string.profile_ownwords_my_education),
          education);
      items.add(pair);
    }

    String pets = profile.getPetsEssay();
    if (!TextUtils.isEmpty(pets)) {
      Pair<String, String> pair = new Pair<>(context.getString(R.string.profile_ownwords_pets), pets);
      items.add(pair);
    }
    return items;
  }

  private static void ignoreProfile(UserProfile profile) {
  }

  /**
   * Returns a comma-separated list of the labels of the seek attributes for which no preference
   * is set.
   */
  private static CharSequence describeNoPreferences(UserProfile profile, Context context) {
    ArrayList<String> labels = new ArrayList<>();
    if (profile == null) {
      return TextUtils.join(", ", labels);
    }
    // Each check turns a seek field into text with describeCodes and adds the field's label when
    // that text is empty; labels follow the order of the checks.
    Resources r = context.getResources();
    String bodyType = ResponseFormatter.describeCodes(context, profile.getSeekBodyType() + "");
    if (TextUtils.isEmpty(bodyType)) {
      labels.add(r.getString(R.string.profile_looking_body_type));
    }

    String drink = ResponseFormatter.describeCodes(context, profile.getSeekDrink() + "");
    if (TextUtils.isEmpty(drink)) {
      labels.add(r.getString(R.string.profile_looking_drink));
    }

    String education = ResponseFormatter.describeCodes(context, profile.getSeekEducation() + "");
    if (TextUtils.isEmpty(education)) {
      labels.add(r.getString(R.string.profile_looking_education));
    }

    String ethnic = ResponseFormatter.describeCodes(context, profile.getSeekEthnic() + "");
    if (TextUtils.isEmpty(ethnic)) {
      labels.add(r.getString(R.string.profile_looking_ethnicity));
    }

    String eyeColor = ResponseFormatter.describeCodes(context, profile.getSeekEyeColor() + "");
    if (TextUtils.isEmpty(eyeColor)) {
      labels.add(r.getString(R.string.profile_looking_eyes));
    }

    String religion = ResponseFormatter.describeCodes(context, profile.getSeekReligion() + "");
    if (TextUtils.isEmpty(religion)) {
      labels.add(r.getString(R.string.profile_looking_faith));
    }

    String hair = ResponseFormatter.describeCodes(context, profile.getSeekHairColor() + "");
    if (TextUtils.isEmpty(hair)) {
      labels.add(r.getString(R.string.profile_looking_hair));
    }

    String kids = ResponseFormatter.describeCodes(context, profile.getSeekHaveKids() + "");
    if (TextUtils.isEmpty(kids)) {
      labels.add(r.getString(R.string.profile_looking_has_kids));
    }


    // Assembled from the four height parts with "'" and "\"" marks, then joined with " to ".
    String heightMin = profile.getLHeightFt() + "'" + profile.getLHeightIn() + "\"";
    String heightMax = profile.getUHeightFt() + "'" + profile.getUHeightIn() + "\"";
    String height = heightMin + " to " + heightMax;
    if (TextUtils.isEmpty(height)) {
      labels.add(r.getString(R.string.profile_looking_height));
    }

    String income = ResponseFormatter.describeCodes(context, profile.getSeekIncome() + "");
    if (TextUtils.isEmpty(income)) {
      labels.add(r.getString(R.string.profile_looking_income));
    }

    String languages = ResponseFormatter.describeCodes(context, profile.getSeekLanguages() + "");
    if (TextUtils.isEmpty(languages)) {
      labels.add(r.getString(R.string.profile_looking_languages));
    }

    String job = ResponseFormatter.describeCodes(context, profile.getSeekJob() + "");
    if (TextUtils.isEmpty(job)) {
      labels.add(r.getString(R.string.profile_looking_occupation));
    }

    String relationship = ResponseFormatter.describeCodes(context, profile.getSeekMarital() + "");
    if (TextUtils.isEmpty(relationship)) {
      labels.add(r.getString(R.string.profile_looking_relationships));
    }

    // Gender is checked on the raw string, without the formatter.
    String sex = profile.getSeeking();
    if (TextUtils.isEmpty(sex)) {
      labels.add(r.getString(R.string.profile_looking_seeking));
    }

    String smoking = ResponseFormatter.describeCodes(context, profile.getSeekSmoke() + "");
    if (TextUtils.isEmpty(smoking)) {
      labels.add(r.getString(R.string.profile_looking_smoke));
    }

    String childPref = ResponseFormatter.describeCodes(context, profile.getSeekWantKids() + "");
    if (TextUtils.isEmpty(childPref)) {
      labels.add(r.getString(R.string.profile_looking_wants_kids));
    }

    // With no labels collected, the join returns an empty string, which buildSeekingItems then
    // skips.
    return TextUtils.join(", ", labels);
  }

  /**
   * Returns a comma-separated list of the labels of the seek attributes that have no chosen
   * values.
   */
  private static CharSequence describeNoSeekPreferences(UserDetails details,
                                            Context context) {

    // Seek attributes are read from the full profile, and each key below is looked up through
    // findChoiceValues.
    ArrayList<String> labels = new ArrayList<>();
    List<UserDetails.SeekAttribute> seekPrefs = details.getFullProfile().getSeekAttributes();
    if (details == null) {
      return TextUtils.join(", ", labels);
    }
    Resources r = context.getResources();
    // The key is reassigned before each lookup; a label is added when the attribute is absent or
    // has no answer ids.
    int key = 4;
    List<Integer> choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_body_type));
    }

    key = 8;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_drink));
    }

    key = 9;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_education));
    }

    key = 10;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_ethnicity));
    }

    key = 30;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_faith));
    }

    key = 5;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_has_kids));
    }

    key = 20;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_languages));
    }

    key = 19;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_occupation));
    }

    key = 22;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_relationships));
    }

    key = 31;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_smoke));
    }

    key = 28;
    choices = findChoiceValues(seekPrefs, key);
    if (choices.size() < 1) {
      labels.add(r.getString(R.string.profile_looking_wants_kids));
    }


    // Labels appear in the order of the checks above; an empty result is skipped by the caller.
    return TextUtils.join(", ", labels);
  }

  /**
   * Resolves the profile's common-interest codes to labels and splits them into a list; the
   * profile must be non-null, and null codes give an empty list.
   */
  public static List<String> getInterests(Context context, UserProfile profile) {
    List<String> interestList = new ArrayList<>();

    if (profile.getCommonInterests() == null) {
      return interestList;
    }

    String interestString = ResponseFormatter.describeCodes(context, profile.getCommonInterests());

    // Splits on ", ", the separator the described labels are expected to use. An empty description
    // gives a single empty element, because String.split on "" returns one empty string. Wrapping
    // the result in ArrayList makes the list growable.
    interestList = new ArrayList<>(Arrays.asList(interestString.split(", ")));

    return interestList;
  }

  /**
   * Same resolve-and-split as getInterests, but over the profile's interest codes; null codes give
   * an empty list.
   */
  public static List<String> getTags(Context context, UserProfile profile) {
    List<String> tagList = new ArrayList<>();

    if (profile.getInterests() == null) {
      return tagList;
    }

    String tagString = ResponseFormatter.describeCodes(context, profile.getInterests());

    tagList = new ArrayList<>(Arrays.asList(tagString.split(", ")));

    return tagList;
  }

  /**
   * Copies the text into a new builder and colors all of it with a fixed color parsed from a hex
   * string; the input is not changed.
   */
  public static CharSequence applyBlueColor(final CharSequence text) {
    SpannableStringBuilder ssb = new SpannableStringBuilder(text);
    // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start later takes on the color and text
    // appended at the end does not.
    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1927F0")), 0, ssb.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return ssb;
  }

  /**
   * Wraps the text in a new SpannableString and bolds its full length, using the same span flags
   * as applyBlueColor.
   */
  public static CharSequence makeBold(final CharSequence text) {
    SpannableString string = new SpannableString(text);
    string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return string;
  }
}
