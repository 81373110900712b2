/*
 * Shows one help topic: the title extra goes to the title view, and the content extra is rebuilt
 * into question and answer lines in txt1.
 */
package com.example.boya.importproject.activity.my_info.help;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

public class HelpDetailActivity extends BaseActivity {
    public final static String TITLE="title";
    public final static String CONTENT="content";
    public final static String POSITION="position";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.lv_help_detail)
    ListView lvHelpDetail;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detial);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(TITLE);
        txtTitle.setText(title);
        String content = getIntent().getStringExtra(CONTENT);
        // Content is a list of entries split by '&', and each entry is a question and an answer
        // split by '#'. For example "Q1#A1&Q2#A2" becomes the lines Q1, A1, blank, Q2, A2, blank.
        // A null content, or an entry without '#', throws and ends onCreate.
        String[] contents = content.split("&");
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<contents.length;i++){
            String item = contents[i];
            String[] qandA = item.split("#");
            sb.append(qandA[0]);
            sb.append("\n");
            sb.append(qandA[1]);
            sb.append("\n");
            sb.append("\n");
        }
        txt1.setText(sb.toString());


    }
}
