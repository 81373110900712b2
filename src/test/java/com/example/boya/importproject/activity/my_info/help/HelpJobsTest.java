/*
 * Opens help from the eighth shortcut of the home grid gv and checks that the two topics the
 * backend serves are listed. It then checks that the first topic's detail joins each question to
 * its answer with one newline, and separates each pair with a blank line.
 */
package com.example.boya.importproject.activity.my_info.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help topics from the server, and a topic's questions and answers. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    @Test
    public void helpTopicsShowTheirQuestionsAndAnswers() {
        MainActivity main = AppHost.launch();
        GridView shortcuts = main.findViewById(R.id.gv);
        // Position 7 is the eighth shortcut, the help entry.
        shortcuts.performItemClick(shortcuts.getChildAt(7), 7, 0);
        MyInfoHelpActivity help = AppHost.next(main);
        ListView topics = help.findViewById(R.id.lv_help);
        assertTrue(AppHost.waitFor(() -> topics.getCount() == 2, 10000));
        // The count is reached when the adapter fills, but the row texts are read only after a
        // short idle, once the rows are laid out.
        AppHost.idle(100);
        assertTrue(AppHost.texts(topics).contains("乘车码"));

        topics.performItemClick(topics.getChildAt(0), 0, 0);
        HelpDetailActivity detail = AppHost.next(help);
        // The detail title repeats the tapped topic's name.
        assertEquals("乘车码", detail.txtTitle.getText().toString());
        String answers = ((TextView) detail.findViewById(R.id.txt1)).getText().toString();
        assertTrue(answers, answers.startsWith("如何使用乘车码？\n登录后在首页点击“乘车码”"));
        assertTrue(answers, answers.contains("\n\n无法出站怎么办？\n在乘车码页面"));
    }
}
