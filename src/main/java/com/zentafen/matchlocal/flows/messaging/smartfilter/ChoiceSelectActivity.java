/*
 * Shows one lifestyle question as a titled list of choices that the user can tick. The question
 * type comes from the "QUESTION_TYPE" intent extra. createQuestion turns it into a question
 * object, and that same object is handed to the adapter, so ticks change the question's choices
 * directly. An unknown type closes the screen at once.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.matchlocal.flows.messaging.smartfilter.question.DrinkingQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.EducationQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.ExerciseQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.KidsQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.ReligionQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.SmokingQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.matchlatam.ourtimeapp.R;

public class ChoiceSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_select);
        // A missing extra defaults to 0, which hits the default case and returns null.
        LifestyleQuestion question = createQuestion(this.getIntent().getIntExtra("QUESTION_TYPE", 0));
        if (question == null) {
            // The return after finish is needed, because finish does not stop onCreate and the
            // code below would dereference the null question.
            finish();
            return;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(question.getTitle());
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onOptionsItemSelected sends back through onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.choiceRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ChoiceSelectAdapter adapter = new ChoiceSelectAdapter(question);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps the six listed codes to their question classes, each call creating a new instance, and
     * returns null for any other value.
     */
    private LifestyleQuestion createQuestion(int questionType) {
        switch (questionType) {
            case 201:
                return new DrinkingQuestion();
            case 203:
                return new SmokingQuestion();
            case 204:
                return new KidsQuestion();
            case 205:
                return new ReligionQuestion();
            case 208:
                return new EducationQuestion();
            case 209:
                return new ExerciseQuestion();
            default:
                return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here, and every other item falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
