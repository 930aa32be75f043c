package android.support.v7.app;

/**
 * Stand-in for the appcompat activity base that the code names a_2: hands on to AppCompatActivity.
 */
public class a_2 extends AppCompatActivity {
}
