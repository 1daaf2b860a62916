/*
 * Sliding-number puzzle screen. The level read from the intent picks a size×size board (3, 4 or 5
 * wide), held as strings in o with "" marking the empty cell, and TimSoAdapter draws that list in
 * a GridView. newGame lays out the solved order and shuffles it with random legal slides. Each tap
 * on a neighbour of the empty cell swaps the two and counts a move. Once daXong sees the solved
 * order, ketThuc scores the moves, plays the sound, saves the cup through DataHelper and offers a
 * new game.
 */
package com.miritia.memorygames.puzzle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.miritia.memorygames.R;
import com.miritia.memorygames.adapter.TimSoAdapter;
import com.miritia.memorygames.data.DataHelper;
import com.miritia.memorygames.dialog.DialogRate;
import com.miritia.memorygames.dialog.DialogTrueFalse;
import com.miritia.memorygames.sound.BeginSound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Xếp hình: trượt các ô số về đúng thứ tự 1, 2, 3... với ô trống ở cuối. Cỡ 3, 4, 5 theo mức chơi.
 */
public class PuzzleSplashActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Cells in row-major order, where index = row * size + column; exactly one entry is the empty
     * string, which stands for the empty cell.
     */
    private ArrayList<String> o = new ArrayList<>();
    private TimSoAdapter adapter;
    private TextView txtVong, tvMoves;
    private int lever = 1, size, moves;
    private Random random = new Random();
    private DataHelper helper;
    private BeginSound beginSound;
    private DialogRate dialogRate;
    private DialogTrueFalse dialogTrueFalse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        helper = new DataHelper(this);
        beginSound = new BeginSound(this);
        dialogRate = new DialogRate(this);
        dialogTrueFalse = new DialogTrueFalse(this);
        // mức chơi "1", "2", "3"; thiếu hoặc không đọc được thì là 1
        try {
            lever = Integer.parseInt(getIntent().getStringExtra("lever"));
        } catch (Exception e) {
            lever = 1;
        }
        if (lever < 1 || lever > 3) {
            lever = 1;
        }
        // Levels 1, 2 and 3 give 3×3, 4×4 and 5×5 boards.
        size = lever + 2;
        txtVong = (TextView) findViewById(R.id.txtVong);
        txtVong.setText(getString(new int[]{R.string.tv_de, R.string.tv_bt, R.string.tv_kho}[lever - 1]));
        tvMoves = (TextView) findViewById(R.id.tvMoves);
        GridView gvBoard = (GridView) findViewById(R.id.gvBoard);
        gvBoard.setNumColumns(size);
        // The last argument shrinks as the board grows: on a 1080-pixel-wide screen it is 2160 for
        // size 3 and 1296 for size 5.
        adapter = new TimSoAdapter(this, R.layout.item_timso, R.id.tvSo, o, getResources().getDisplayMetrics().widthPixels * 6 / size);
        gvBoard.setAdapter(adapter);
        gvBoard.setOnItemClickListener(this);
        newGame();
    }

    // bảng đã xếp xong, rồi xáo bằng các bước trượt hợp lệ
    private void newGame() {
        o.clear();
        for (int i = 1; i < size * size; i++) {
            o.add(String.valueOf(i));
        }
        o.add("");
        // Shuffling only by legal slides from the solved board keeps the puzzle solvable. If a
        // round happens to land back on the solved order, the outer loop runs another whole round;
        // each round makes 50*size*size slides, for example 450 on a 3×3 board.
        while (daXong()) {
            for (int k = 0; k < 50 * size * size; k++) {
                int trong = o.indexOf("");
                ArrayList<Integer> canh = new ArrayList<>();
                // Left, right, above and below the empty cell. The bounds check drops indexes off
                // the board, and keBen drops left or right steps that would wrap into another row,
                // so even a corner leaves two candidates.
                for (int c : new int[]{trong - 1, trong + 1, trong - size, trong + size}) {
                    if (c >= 0 && c < o.size() && keBen(c, trong)) {
                        canh.add(c);
                    }
                }
                Collections.swap(o, trong, canh.get(random.nextInt(canh.size())));
            }
        }
        moves = 0;
        tvMoves.setText("Moves: 0");
        adapter.notifyDataSetChanged();
    }

    // hai ô cạnh nhau: cùng cột và khác một hàng, hoặc cùng hàng và khác một cột
    private boolean keBen(int a, int b) {
        // With size 3, cells 2 and 3 differ by one but lie in rows 0 and 1, so they are not
        // adjacent; cells 1 and 4 differ by size, so they are.
        return Math.abs(a - b) == size || (Math.abs(a - b) == 1 && a / size == b / size);
    }

    private boolean daXong() {
        // Only the first size*size-1 cells are checked: if they hold 1 to n-1 in order, the last
        // one can only be the empty cell.
        for (int i = 0; i < o.size() - 1; i++) {
            if (!o.get(i).equals(String.valueOf(i + 1))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        int trong = o.indexOf("");
        // chỉ ô cạnh ô trống mới trượt được
        if (!keBen(pos, trong)) {
            beginSound.playSai();
            return;
        }
        Collections.swap(o, pos, trong);
        moves++;
        tvMoves.setText("Moves: " + moves);
        adapter.notifyDataSetChanged();
        // The board is checked after every counted move, so the game ends on the move that solves
        // it.
        if (daXong()) {
            ketThuc();
        }
    }

    // không có chế độ lưu riêng: luôn lưu cúp, DataHelper giữ kết quả tốt hơn
    private void ketThuc() {
        int n = size * size;
        // Fewer moves earn more cups. On 3×3 (n = 9), up to 45 moves gives 3, 46 to 90 gives 2,
        // and anything more gives 1.
        int result = moves <= 5 * n ? 3 : moves <= 10 * n ? 2 : 1;
        beginSound.playDung();
        dialogTrueFalse.show(true);
        // The result is stored under the key "puzzle" together with the level it was earned on.
        helper.updateCupByName("puzzle", lever, result);
        dialogRate.showResult(result, txtVong.getText().toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play again closes the dialog and reshuffles, which also resets the move count to
                // 0.
                dialogRate.cancelDialog();
                newGame();
            }
        });
    }
}
