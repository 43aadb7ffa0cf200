#!/usr/bin/perl
# Minimal "jetifier": rewrites android.support class references inside .class files to their
# androidx names (what AGP's Jetifier does for old AARs such as arouter-api 1.5.2).
# Walks the constant pool and rewrites CONSTANT_Utf8 entries (lengths are re-computed).
use strict; use warnings;
my %map = (
  'android/support/v4/app/ActivityCompat'        => 'androidx/core/app/ActivityCompat',
  'android/support/v4/app/ActivityOptionsCompat' => 'androidx/core/app/ActivityOptionsCompat',
  'android/support/v4/app/Fragment'              => 'androidx/fragment/app/Fragment',
  # refresh-layout-kernel 2.0.5 (SmartRefreshLayout)
  (map { ("android/support/annotation/$_" => "androidx/annotation/$_") } qw(ColorInt ColorRes FloatRange IdRes NonNull Nullable RestrictTo)),
  (map { ("android/support/v4/view/$_" => "androidx/core/view/$_") } qw(NestedScrollingChild NestedScrollingChildHelper NestedScrollingParent NestedScrollingParentHelper ScrollingView ViewCompat)),
  'android/support/v4/content/ContextCompat'     => 'androidx/core/content/ContextCompat',
  'android/support/v4/view/ViewPager'            => 'androidx/viewpager/widget/ViewPager',
  'android/support/v4/widget/NestedScrollView'   => 'androidx/core/widget/NestedScrollView',
  'android/support/v7/widget/RecyclerView'       => 'androidx/recyclerview/widget/RecyclerView',
  'android/support/design/widget/AppBarLayout'   => 'com/google/android/material/appbar/AppBarLayout',
  'android/support/design/widget/CoordinatorLayout' => 'androidx/coordinatorlayout/widget/CoordinatorLayout',
);
my $re = join '|', map { quotemeta } sort { length($b) <=> length($a) } keys %map;
for my $file (@ARGV) {
  open my $in, '<:raw', $file or die "$file: $!"; local $/; my $b = <$in>; close $in;
  my $n = unpack 'n', substr($b, 8, 2);
  my ($out, $pos, $changed) = (substr($b, 0, 10), 10, 0);
  for (my $i = 1; $i < $n; $i++) {
    my $tag = ord substr($b, $pos, 1);
    if ($tag == 1) {
      my $len = unpack 'n', substr($b, $pos + 1, 2);
      my $s = substr($b, $pos + 3, $len);
      $changed++ if $s =~ s{(^|(?:^|[(;\[)<])L)($re)(?=[;\$<]|$)}{$1$map{$2}}g;
      $out .= chr(1) . pack('n', length $s) . $s; $pos += 3 + $len; next;
    }
    my $size = { 3=>4, 4=>4, 5=>8, 6=>8, 7=>2, 8=>2, 9=>4, 10=>4, 11=>4, 12=>4, 15=>3, 16=>2, 17=>4, 18=>4, 19=>2, 20=>2 }->{$tag}
      // die "$file: constant pool tag $tag";
    $out .= substr($b, $pos, 1 + $size); $pos += 1 + $size;
    $i++ if $tag == 5 || $tag == 6;
  }
  next unless $changed;
  $out .= substr($b, $pos);
  open my $o, '>:raw', $file or die; print $o $out; close $o;
  print STDERR "jetified $file\n" if $ENV{JETIFY_VERBOSE};
}
